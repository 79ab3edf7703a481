/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import javax.jmi.reflect.RefClass;

public interface IndexItemUseClass extends RefClass {
  IndexItemUse createIndexItemUse();
}
