/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

public interface ForeignKey extends AbstractKey {
  void setKey(Key key);
  Key getKey();
}
