/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package core;

import java.util.Collection;

public interface Namespace extends ModelElement {
  Collection getOwnedElement();
}
