/* Stand-in for the bridge framework's settings: the language and country of the default locale. */
package oracle.cwm.util;

import java.util.Locale;

public final class CWMProperties {
  public static final String LANGUAGE = Locale.getDefault().getLanguage();
  public static final String COUNTRY = Locale.getDefault().getCountry();

  private CWMProperties() {
  }
}
