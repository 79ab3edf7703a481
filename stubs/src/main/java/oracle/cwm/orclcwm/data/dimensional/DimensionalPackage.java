/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.dimensional;

import javax.jmi.reflect.RefPackage;

public interface DimensionalPackage extends RefPackage {
  CubeClass getCube();
  CubeDimensionUseClass getCubeDimensionUse();
  DimensionClass getDimension();
  DimensionAttributeClass getDimensionAttribute();
  HierarchyClass getHierarchy();
  HierarchyLevelUseClass getHierarchyLevelUse();
  LevelClass getLevel();
  LevelAttributeClass getLevelAttribute();
  MeasureClass getMeasure();
}
