/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.foundation;

import javax.jmi.reflect.RefObject;

public interface Element extends RefObject {
  void setName(String name);
  String getName();
  void setDescription(String description);
}
