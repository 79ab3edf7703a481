/* Stand-in for the early JMI error type MofError, which the JMI 1.0 API on Maven Central lacks. */
package javax.jmi.reflect;

public class MofError extends JmiException {
  public MofError(String msg) {
    super(msg);
  }
}
