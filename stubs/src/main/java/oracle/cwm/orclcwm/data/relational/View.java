/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.relational;

import oracle.cwm.orclcwm.data.AbstractEntity;

public interface View extends AbstractEntity {
  void setPhysicalName(String name);
  void setIsReadOnly(Boolean readOnly);
  Boolean isReadOnly();
}
