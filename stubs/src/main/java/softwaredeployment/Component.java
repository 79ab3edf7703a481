/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package softwaredeployment;

import core.Classifier;

public interface Component extends Classifier {
}
