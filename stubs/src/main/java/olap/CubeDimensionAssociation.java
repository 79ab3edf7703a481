/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package olap;

import core.ModelElement;

public interface CubeDimensionAssociation extends ModelElement {
  Cube getCube();
  Dimension getDimension();
}
