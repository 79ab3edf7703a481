/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package softwaredeployment;

import java.util.Collection;

public interface DataManager extends DeployedComponent {
  Collection getDataPackage();
}
