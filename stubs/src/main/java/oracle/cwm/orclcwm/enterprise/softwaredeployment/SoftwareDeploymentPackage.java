/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.softwaredeployment;

import javax.jmi.reflect.RefPackage;

public interface SoftwareDeploymentPackage extends RefPackage {
  ApplicationClass getApplication();
  ContextClass getContext();
  InformationSystemProductClass getInformationSystemProduct();
  InstalledDBMSClass getInstalledDBMS();
  InstalledOperatingSystemClass getInstalledOperatingSystem();
  InstalledProductClass getInstalledProduct();
}
