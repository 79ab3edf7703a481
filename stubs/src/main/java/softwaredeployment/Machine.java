/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package softwaredeployment;

import core.ModelElement;

public interface Machine extends ModelElement {
  Site getSite();
}
