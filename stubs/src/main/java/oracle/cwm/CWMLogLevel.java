/* Stand-in for the bridge framework's log level: ERRORS logs errors only, TRACE logs information too. */
package oracle.cwm;

public final class CWMLogLevel {
  public static final CWMLogLevel ERRORS = new CWMLogLevel(1);
  public static final CWMLogLevel TRACE = new CWMLogLevel(2);

  private final int m_value;

  private CWMLogLevel(int value) {
    m_value = value;
  }

  public int value() {
    return m_value;
  }
}
