/* Stand-in for an orclcwm target metamodel interface (JMI); only the members the bridges call. */
package oracle.cwm.orclcwm.foundation;

import javax.jmi.reflect.RefPackage;

public interface FoundationPackage extends RefPackage {
  NoteClass getNote();
}
