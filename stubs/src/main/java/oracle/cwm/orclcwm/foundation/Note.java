/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.foundation;

public interface Note extends Element {
  void setText(String text);
  void setUseType(String useType);
  void setValueType(String valueType);
  void setElement(Element element);
}
