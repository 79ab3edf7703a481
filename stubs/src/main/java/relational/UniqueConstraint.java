/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package relational;

import keysindexes.UniqueKey;

public interface UniqueConstraint extends UniqueKey {
}
