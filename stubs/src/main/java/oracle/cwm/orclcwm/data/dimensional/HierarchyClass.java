/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.dimensional;

import javax.jmi.reflect.RefClass;

public interface HierarchyClass extends RefClass {
  Hierarchy createHierarchy();
}
