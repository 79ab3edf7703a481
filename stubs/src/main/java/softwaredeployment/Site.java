/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package softwaredeployment;

import core.ModelElement;
import java.util.Collection;

public interface Site extends ModelElement {
  String getAddress();
  String getCity();
  String getPostCode();
  String getArea();
  String getCountry();
  Collection getContainingSite();
  Collection getContact();
}
