/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

import oracle.cwm.orclcwm.foundation.Element;

public interface IndexItemUse extends Element {
  void setIsAscending(Boolean ascending);
  Boolean isAscending();
  void setForIndex(Index index);
  Index getForIndex();
  void setItem(Item item);
  Item getItem();
}
