/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package olap;

import core.ModelElement;
import java.util.List;

public interface HierarchyLevelAssociation extends ModelElement {
  Level getCurrentLevel();
  List getDimensionDeployment();
  LevelBasedHierarchy getLevelBasedHierarchy();
}
