/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.modelmanagement;

import oracle.cwm.orclcwm.foundation.Element;

public interface Project extends Element {
  void addProjectComponent(ProjectComponent component);
}
