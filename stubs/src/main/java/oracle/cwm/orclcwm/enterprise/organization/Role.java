/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.organization;

import oracle.cwm.orclcwm.modelmanagement.ProjectComponent;

public interface Role extends ProjectComponent {
}
