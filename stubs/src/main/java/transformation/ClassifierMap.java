/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package transformation;

import core.ModelElement;
import java.util.Collection;

public interface ClassifierMap extends ModelElement {
  Collection getSource();
  Collection getTarget();
  Collection getFeatureMap();
}
