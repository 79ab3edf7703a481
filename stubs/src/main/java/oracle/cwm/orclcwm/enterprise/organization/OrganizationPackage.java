/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.organization;

import javax.jmi.reflect.RefPackage;

public interface OrganizationPackage extends RefPackage {
  AddressClass getAddress();
  MachineClass getMachine();
  OtherPartyClass getOtherParty();
  PersonClass getPerson();
  RoleClass getRole();
  RolePlayClass getRolePlay();
  SiteClass getSite();
}
