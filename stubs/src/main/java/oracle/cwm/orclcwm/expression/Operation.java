/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.expression;

import oracle.cwm.orclcwm.foundation.Element;

public interface Operation extends Element {
}
