/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.relational;

import oracle.cwm.orclcwm.data.AbstractEntity;

public interface Table extends AbstractEntity {
  void setPhysicalName(String name);
  void setIsDeployable(Boolean deployable);
}
