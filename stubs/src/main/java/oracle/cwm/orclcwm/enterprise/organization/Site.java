/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.organization;

import oracle.cwm.orclcwm.modelmanagement.ProjectComponent;

public interface Site extends ProjectComponent {
  void setAddress(Address address);
  void setParentSite(Site site);
  void addHasRole(RolePlay rolePlay);
}
