/* Stand-in for the bridge framework's holder of one loaded message bundle. */
package oracle.cwm.util.resource;

import java.util.ResourceBundle;

public class BridgeResource {
  private final ResourceBundle m_bundle;

  BridgeResource(ResourceBundle bundle) {
    m_bundle = bundle;
  }

  public ResourceBundle getResourceBundle() {
    return m_bundle;
  }
}
