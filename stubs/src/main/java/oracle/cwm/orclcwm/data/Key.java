/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.data;

public interface Key extends AbstractKey {
  void setIsUnique(Boolean unique);
  Boolean isUnique();
  void setIsLogical(Boolean logical);
  void setPrimeKeyedEntity(AbstractEntity entity);
  AbstractEntity getPrimeKeyedEntity();
}
