/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.organization;

import oracle.cwm.orclcwm.foundation.Element;

public interface RolePlay extends Element {
  void setRolePlayer(Person person);
  void setRole(Role role);
}
