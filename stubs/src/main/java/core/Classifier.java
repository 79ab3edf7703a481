/* Stand-in for an OMG CWM 1.0 source metamodel interface (JMI); only the members the bridges call. */
package core;

import java.util.List;

public interface Classifier extends Namespace {
  List getFeature();
}
