/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.softwaredeployment;

import oracle.cwm.orclcwm.enterprise.organization.Machine;

public interface InstalledOperatingSystem extends InstalledProduct {
  void setMachine(Machine machine);
  void addProductInstalled(InstalledProduct product);
}
