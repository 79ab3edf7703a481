/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package olap;

import core.ModelElement;

public interface DimensionDeployment extends ModelElement {
  StructureMap getImmediateParent();
}
