/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.organization;

import javax.jmi.reflect.RefClass;

public interface RoleClass extends RefClass {
  Role createRole();
}
