/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.expression;

import oracle.cwm.orclcwm.data.AbstractEntity;
import oracle.cwm.orclcwm.foundation.Element;

public interface EntityUse extends Element {
  void setMappable(AbstractEntity entity);
  AbstractEntity getMappable();
  void setToOperation(Operation operation);
  Operation getToOperation();
  void setFromOperation(Operation operation);
}
