/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.enterprise.softwaredeployment;

public interface Application extends InstalledProduct {
}
