/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise;

import javax.jmi.reflect.RefPackage;
import oracle.cwm.orclcwm.enterprise.organization.OrganizationPackage;
import oracle.cwm.orclcwm.enterprise.softwaredeployment.SoftwareDeploymentPackage;

public interface EnterprisePackage extends RefPackage {
  OrganizationPackage getOrganization();
  SoftwareDeploymentPackage getSoftwareDeployment();
}
