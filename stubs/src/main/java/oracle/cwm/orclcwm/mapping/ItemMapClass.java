/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import javax.jmi.reflect.RefClass;

public interface ItemMapClass extends RefClass {
  ItemMap createItemMap();
}
