/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.relational;

import javax.jmi.reflect.RefPackage;

public interface RelationalPackage extends RefPackage {
  ColumnClass getColumn();
  TableClass getTable();
  ViewClass getView();
}
