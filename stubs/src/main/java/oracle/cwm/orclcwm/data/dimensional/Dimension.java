/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.dimensional;

import java.util.List;
import oracle.cwm.orclcwm.data.AbstractEntity;

public interface Dimension extends AbstractEntity {
  void addCubeDimensionUse(CubeDimensionUse use);
  List getCubeDimensionUse();
}
