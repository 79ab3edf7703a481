/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import javax.jmi.reflect.RefPackage;
import oracle.cwm.orclcwm.data.dimensional.DimensionalPackage;
import oracle.cwm.orclcwm.data.relational.RelationalPackage;

public interface DataPackage extends RefPackage {
  DefinitionModelClass getDefinitionModel();
  DefinitionModelUseClass getDefinitionModelUse();
  DeployedSchemaClass getDeployedSchema();
  ForeignKeyClass getForeignKey();
  IndexClass getIndex();
  IndexItemUseClass getIndexItemUse();
  KeyClass getKey();
  KeyAttributeUseClass getKeyAttributeUse();
  SchemaClass getSchema();
  DimensionalPackage getDimensional();
  RelationalPackage getRelational();
}
