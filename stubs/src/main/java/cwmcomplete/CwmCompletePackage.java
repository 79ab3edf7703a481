/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package cwmcomplete;

import businessinformation.BusinessInformationPackage;
import javax.jmi.reflect.RefPackage;

public interface CwmCompletePackage extends RefPackage {
  BusinessInformationPackage getBusinessInformation();
}
