/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.modelmanagement;

import javax.jmi.reflect.RefClass;

public interface ProjectClass extends RefClass {
  Project createProject();
}
