/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package keysindexes;

import core.ModelElement;

public interface Index extends ModelElement {
  core.Class getSpannedClass();
  Boolean isUnique();
}
