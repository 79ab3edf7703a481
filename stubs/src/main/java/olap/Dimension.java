/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package olap;

public interface Dimension extends core.Class {
  olap.Schema getSchema();
}
