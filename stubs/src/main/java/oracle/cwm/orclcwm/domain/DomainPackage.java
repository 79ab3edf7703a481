/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.domain;

import javax.jmi.reflect.RefPackage;

public interface DomainPackage extends RefPackage {
  AbstractDatatypeClass getAbstractDatatype();
  ScalarDatatypeClass getScalarDatatype();
  TypeSetClass getTypeSet();
}
