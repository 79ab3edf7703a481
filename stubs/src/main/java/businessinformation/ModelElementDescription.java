/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package businessinformation;

import core.ModelElement;
import java.util.Collection;
import javax.jmi.reflect.RefAssociation;

public interface ModelElementDescription extends RefAssociation {
  Collection description(ModelElement modelElement);
}
