/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import java.util.List;
import oracle.cwm.orclcwm.data.AbstractEntity;
import oracle.cwm.orclcwm.expression.Operation;

public interface EntityMap extends Operation {
  void setMapContainer(AbstractEntity entity);
  AbstractEntity getMapContainer();
  void addItemMap(ItemMap itemMap);
  List getItemMap();
}
