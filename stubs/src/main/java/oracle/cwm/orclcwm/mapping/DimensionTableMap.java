/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.mapping;

public interface DimensionTableMap extends EntityMap {
}
