/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package relational;

import keysindexes.KeyRelationship;

public interface ForeignKey extends KeyRelationship {
}
