/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import oracle.cwm.orclcwm.foundation.Element;

public interface KeyAttributeUse extends Element {
  void setAbstractKey(AbstractKey key);
  AbstractKey getAbstractKey();
  void setUsesAttribute(Item item);
  Item getUsesAttribute();
}
