/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import oracle.cwm.orclcwm.configuration.ConfigationConfigableUse;
import oracle.cwm.orclcwm.modelmanagement.ProjectComponent;

public interface Schema extends ProjectComponent {
  void setDefaultSchemaName(String name);
  void addConfigationConfigableUse(ConfigationConfigableUse use);
  void addUsesDefinition(DefinitionModelUse use);
}
