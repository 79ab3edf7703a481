/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import oracle.cwm.orclcwm.data.ForeignKey;
import oracle.cwm.orclcwm.data.dimensional.CubeDimensionUse;
import oracle.cwm.orclcwm.data.dimensional.Level;
import oracle.cwm.orclcwm.foundation.Element;

public interface FactLevelUse extends Element {
  void setUsesLevel(Level level);
  void setCubeDimensionUse(CubeDimensionUse use);
  void setForeignKey(ForeignKey key);
}
