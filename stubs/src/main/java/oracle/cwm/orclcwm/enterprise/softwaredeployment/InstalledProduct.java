/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.softwaredeployment;

import oracle.cwm.orclcwm.modelmanagement.ProjectComponent;

public interface InstalledProduct extends ProjectComponent {
  void setSoftwareProduct(InformationSystemProduct product);
}
