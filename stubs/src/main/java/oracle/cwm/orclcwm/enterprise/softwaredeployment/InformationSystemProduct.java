/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.softwaredeployment;

import oracle.cwm.orclcwm.enterprise.organization.RolePlay;
import oracle.cwm.orclcwm.modelmanagement.ProjectComponent;

public interface InformationSystemProduct extends ProjectComponent {
  void setContainerProduct(InformationSystemProduct product);
  void setVersionNumber(String version);
  void addHasRole(RolePlay rolePlay);
}
