/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package keysindexes;

import core.ModelElement;
import java.util.Collection;
import java.util.List;

public interface UniqueKey extends ModelElement {
  List getFeature();
  Collection getKeyRelationship();
}
