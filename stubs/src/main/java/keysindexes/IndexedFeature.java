/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package keysindexes;

import core.ModelElement;
import core.StructuralFeature;

public interface IndexedFeature extends ModelElement {
  Index getIndex();
  Boolean isAscending();
  StructuralFeature getFeature();
}
