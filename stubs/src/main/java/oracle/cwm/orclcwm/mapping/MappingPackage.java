/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

import javax.jmi.reflect.RefPackage;

public interface MappingPackage extends RefPackage {
  DimensionTableMapClass getDimensionTableMap();
  FactLevelGroupClass getFactLevelGroup();
  FactLevelUseClass getFactLevelUse();
  FactUseClass getFactUse();
  FactTableMapClass getFactTableMap();
  HierarchyLevelKeyUseClass getHierarchyLevelKeyUse();
  ItemMapClass getItemMap();
}
