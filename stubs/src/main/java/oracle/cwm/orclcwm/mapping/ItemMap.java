/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import java.util.List;
import oracle.cwm.orclcwm.expression.ItemUse;
import oracle.cwm.orclcwm.foundation.Element;

public interface ItemMap extends Element {
  void addInput(ItemUse use);
  void addOutput(ItemUse use);
  List getInput();
  List getOutput();
}
