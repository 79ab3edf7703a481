/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.modelmanagement;

import javax.jmi.reflect.RefPackage;

public interface ModelManagementPackage extends RefPackage {
  ProjectClass getProject();
}
