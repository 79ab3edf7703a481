/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.domain;

public interface AbstractDatatype extends Datatype {
  void setLength(Long length);
  void setPrecision(Long precision);
  void setScale(Long scale);
  void setType(ScalarDatatype type);
}
