/*
 * Subclasses LogicalMappingEngine so it can stand wherever that engine is expected; mapModel
 * ignores both its arguments.
 */
package oracle.cwm.OM.toowb;

import javax.jmi.reflect.MofError;
import javax.jmi.reflect.RefPackage;

import oracle.cwm.vek.mapping.LogicalMappingEngine;

public class toOWBBridge extends LogicalMappingEngine
{
  // performs no mapping and always reports success
  public boolean mapModel(RefPackage source, Object target)
  throws MofError
  {
    return true;
  }
  
  
}
