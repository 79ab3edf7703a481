/* Stand-in for the bridge framework's interface through which an embedding caller runs a bridge. */
package oracle.cwm.tools.bridge;

import java.io.OutputStream;

import oracle.cwm.CWMLogLevel;

public interface BridgeInvocation {
  void setBridgeParam(String name, Object value);

  void setBridgeParams(String[] names, Object[] values);

  void setLogStream(OutputStream os);

  void setLogLevel(CWMLogLevel level);

  void runBridge() throws BridgeException;

  BridgeStatus getStatus();

  int getProgress();

  String[] getCurrentOperation();
}
