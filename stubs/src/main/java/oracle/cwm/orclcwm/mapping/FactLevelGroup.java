/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import oracle.cwm.orclcwm.foundation.Element;

public interface FactLevelGroup extends Element {
  void addFactLevelUse(FactLevelUse use);
}
