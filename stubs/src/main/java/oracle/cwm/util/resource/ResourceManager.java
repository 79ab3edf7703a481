/*
 * Stand-in for the bridge framework's resource manager: loads a message bundle for a locale and
 * remembers every bundle it loaded, so the mapping engine's getMsg can resolve their keys.
 */
package oracle.cwm.util.resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public final class ResourceManager {
  private static final List<ResourceBundle> s_loaded = new ArrayList<>();

  private ResourceManager() {
  }

  public static synchronized BridgeResource getBridgeResource(String language, String country, String bundleName) {
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName, new Locale(language, country));
    if (!s_loaded.contains(bundle))
      s_loaded.add(bundle);
    return new BridgeResource(bundle);
  }

  public static synchronized List<ResourceBundle> getLoadedBundles() {
    return new ArrayList<>(s_loaded);
  }
}
