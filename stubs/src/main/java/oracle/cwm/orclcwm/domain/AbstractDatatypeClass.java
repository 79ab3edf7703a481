/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.domain;

import javax.jmi.reflect.RefClass;

public interface AbstractDatatypeClass extends RefClass {
  AbstractDatatype createAbstractDatatype();
}
