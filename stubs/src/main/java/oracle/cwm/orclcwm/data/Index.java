/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import oracle.cwm.orclcwm.foundation.Element;

public interface Index extends Element {
  void setIsUnique(Boolean unique);
  Boolean isUnique();
  void setDataEntity(AbstractEntity entity);
  AbstractEntity getDataEntity();
}
