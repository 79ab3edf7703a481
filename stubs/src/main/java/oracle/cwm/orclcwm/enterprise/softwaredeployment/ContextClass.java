/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.softwaredeployment;

import javax.jmi.reflect.RefClass;

public interface ContextClass extends RefClass {
  Context createContext();
}
