/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package core;

import javax.jmi.reflect.RefObject;

public interface ModelElement extends RefObject {
  String getName();
  Namespace getNamespace();
}
