/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import oracle.cwm.orclcwm.configuration.Configuration;
import oracle.cwm.orclcwm.foundation.Element;

public interface DeployedSchema extends Element {
  void addConfiguration(Configuration configuration);
}
