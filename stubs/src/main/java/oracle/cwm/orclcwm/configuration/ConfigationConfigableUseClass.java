/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.configuration;

import javax.jmi.reflect.RefClass;

public interface ConfigationConfigableUseClass extends RefClass {
  ConfigationConfigableUse createConfigationConfigableUse();
}
