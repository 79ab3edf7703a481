/* Stand-in for the bridge framework's checked bridge failure. */
package oracle.cwm.tools.bridge;

public class BridgeException extends Exception {
}
