/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package olap;

import java.util.Collection;

public interface CubeRegion extends core.Class {
  Cube getCube();
  Collection getMemberSelectionGroup();
}
