/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package businessinformation;

import core.ModelElement;

public interface Description extends ModelElement {
  String getBody();
}
