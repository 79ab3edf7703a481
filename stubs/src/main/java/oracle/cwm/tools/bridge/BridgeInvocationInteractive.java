/* Stand-in for the bridge framework's interface of a bridge that a caller can query and stop. */
package oracle.cwm.tools.bridge;

import java.util.Vector;

public interface BridgeInvocationInteractive extends BridgeInvocation {
  void stop();

  String getStringParameterValue(String name);

  Object getParameterValue(String name);

  Vector getChoiceParameterValue(String name);
}
