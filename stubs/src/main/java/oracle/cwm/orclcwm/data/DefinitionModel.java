/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import oracle.cwm.orclcwm.domain.AbstractDatatype;
import oracle.cwm.orclcwm.modelmanagement.ProjectComponent;

public interface DefinitionModel extends ProjectComponent {
  void addAbstractDatatype(AbstractDatatype datatype);
  void addDefinition(DefinitionModelUse use);
}
