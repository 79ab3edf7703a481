/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package relational;

import core.Attribute;

public interface Column extends Attribute {
  Long getPrecision();
  Long getScale();
  Long getLength();
  String getIsNullable();
}
