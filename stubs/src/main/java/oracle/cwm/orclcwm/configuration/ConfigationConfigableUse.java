/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.configuration;

import oracle.cwm.orclcwm.foundation.Element;

public interface ConfigationConfigableUse extends Element {
}
