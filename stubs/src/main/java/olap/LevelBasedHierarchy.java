/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package olap;

import java.util.Collection;
import java.util.List;

public interface LevelBasedHierarchy extends core.Class {
  Dimension getDimension();
  Collection getCubeDimensionAssociation();
  List getHierarchyLevelAssociation();
}
