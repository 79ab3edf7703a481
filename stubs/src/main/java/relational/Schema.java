/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package relational;

import core.Namespace;

public interface Schema extends Namespace {
}
