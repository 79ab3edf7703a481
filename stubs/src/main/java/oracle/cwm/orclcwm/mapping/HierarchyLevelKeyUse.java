/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import oracle.cwm.orclcwm.data.AbstractKey;
import oracle.cwm.orclcwm.foundation.Element;

public interface HierarchyLevelKeyUse extends Element {
  void setDimensionTableMap(DimensionTableMap map);
  void setAbstractKey(AbstractKey key);
}
