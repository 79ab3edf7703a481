/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.dimensional;

import oracle.cwm.orclcwm.foundation.Element;
import oracle.cwm.orclcwm.mapping.HierarchyLevelKeyUse;

public interface HierarchyLevelUse extends Element {
  void setOfLevel(Level level);
  Level getOfLevel();
  void addHierarchyLevelKeyUse(HierarchyLevelKeyUse use);
}
