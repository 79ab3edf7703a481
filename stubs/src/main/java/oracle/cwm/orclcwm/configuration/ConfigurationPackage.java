/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.configuration;

import javax.jmi.reflect.RefPackage;

public interface ConfigurationPackage extends RefPackage {
  ConfigurationClass getConfiguration();
  ConfigationConfigableUseClass getConfigationConfigableUse();
}
