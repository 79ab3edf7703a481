/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import oracle.cwm.orclcwm.foundation.Element;

public interface AbstractKey extends Element {
  void setPhysicalName(String name);
  void setAbstractEntity(AbstractEntity entity);
  AbstractEntity getAbstractEntity();
}
