/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import oracle.cwm.orclcwm.expression.EntityUse;

public interface FactUse extends EntityUse {
  void addFactLevelGroup(FactLevelGroup group);
}
