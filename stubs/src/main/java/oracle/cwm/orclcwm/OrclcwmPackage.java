/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm;

import javax.jmi.reflect.RefPackage;
import oracle.cwm.orclcwm.configuration.ConfigurationPackage;
import oracle.cwm.orclcwm.data.DataPackage;
import oracle.cwm.orclcwm.domain.DomainPackage;
import oracle.cwm.orclcwm.enterprise.EnterprisePackage;
import oracle.cwm.orclcwm.expression.ExpressionPackage;
import oracle.cwm.orclcwm.foundation.FoundationPackage;
import oracle.cwm.orclcwm.mapping.MappingPackage;
import oracle.cwm.orclcwm.modelmanagement.ModelManagementPackage;

public interface OrclcwmPackage extends RefPackage {
  ConfigurationPackage getConfiguration();
  DataPackage getData();
  DomainPackage getDomain();
  EnterprisePackage getEnterprise();
  ExpressionPackage getExpression();
  FoundationPackage getFoundation();
  MappingPackage getMapping();
  ModelManagementPackage getModelManagement();
}
