/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package businessinformation;

import javax.jmi.reflect.RefPackage;

public interface BusinessInformationPackage extends RefPackage {
  ModelElementDescription getModelElementDescription();
}
