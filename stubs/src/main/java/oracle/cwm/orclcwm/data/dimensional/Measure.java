/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.dimensional;

import oracle.cwm.orclcwm.data.Item;

public interface Measure extends Item {
}
