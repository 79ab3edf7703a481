/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import java.util.List;
import oracle.cwm.orclcwm.foundation.Element;

public interface AbstractEntity extends Element {
  void setDataModel(Schema schema);
  Schema getDataModel();
  void addItem(Item item);
  List getItem();
}
