/* Stand-in for the bridge framework's run status. */
package oracle.cwm.tools.bridge;

public final class BridgeStatus {
  public static final BridgeStatus RUNNING = new BridgeStatus(1);
  public static final BridgeStatus SUCCEEDED = new BridgeStatus(2);
  public static final BridgeStatus FAILED = new BridgeStatus(3);

  private final int m_value;

  private BridgeStatus(int value) {
    m_value = value;
  }

  public int value() {
    return m_value;
  }
}
