/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.relational;

import javax.jmi.reflect.RefClass;

public interface ColumnClass extends RefClass {
  Column createColumn();
}
