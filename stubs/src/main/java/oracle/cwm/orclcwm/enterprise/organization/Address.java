/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.organization;

import javax.jmi.reflect.RefObject;

public interface Address extends RefObject {
  void setStreet(String street);
  void setCity(String city);
  void setZip(String zip);
  void setState(String state);
  void setCountry(String country);
}
