/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.expression;

import javax.jmi.reflect.RefPackage;

public interface ExpressionPackage extends RefPackage {
  EntityUseClass getEntityUse();
  ItemUseClass getItemUse();
  OperationClass getOperation();
}
