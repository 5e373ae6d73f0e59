/*
 * Reads and sets the locale of a Configuration across API levels, and offers three fixed locale
 * constants.
 */
package app.util2;

import android.content.res.Configuration;

import java.util.Locale;

public class LocaleUtils {
    public static final Locale THAI_LOCALE = new Locale("th", "TH");
    public static final Locale VIETNAMESE_LOCALE = new Locale("vi", "VN");
    public static final Locale PORTUGUESE_LOCALE = new Locale("pt", "PT");

    public static Locale getLocale(Configuration config) {
        if (AndroidUtils.isAtLeastN()) {
            // From N onward, the first entry of the locale list is the primary locale.
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    public static void setLocale(Configuration config, Locale locale) {
        // This also changes the process-wide default Locale, while the Configuration is only
        // mutated, not applied to any resources.
        Locale.setDefault(locale);
        config.setLocale(locale);
    }
}
