/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.dimensional;

import java.util.List;
import oracle.cwm.orclcwm.foundation.Element;

public interface Hierarchy extends Element {
  void setDimension(Dimension dimension);
  Dimension getDimension();
  void addForCube(CubeDimensionUse use);
  void addHierarchyLevelUse(HierarchyLevelUse use);
  List getHierarchyLevelUse();
}
