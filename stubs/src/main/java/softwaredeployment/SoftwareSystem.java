/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package softwaredeployment;

import core.Namespace;

public interface SoftwareSystem extends Namespace {
  String getVersion();
  String getSupplier();
}
