/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data.relational;

import oracle.cwm.orclcwm.data.Item;

public interface Column extends Item {
  void setPhysicalName(String name);
  void setPrecision(Long precision);
  Long getPrecision();
  void setScale(Long scale);
  Long getScale();
  void setLength(Long length);
  Long getLength();
  void setIsMandatory(Boolean mandatory);
  Boolean isMandatory();
}
