/*
 * Returns the Bundle's value for key, or defaultValue when the bundle is null or the value is
 * missing or null; the cast to T is unchecked.
 */
package app.util2;

import android.os.Bundle;

public final class BundleUtils {
    public static <T> T getValueOrDefault(Bundle bundle, String key, T defaultValue) {
        Object o = null;
        if (bundle != null) {
            o = bundle.get(key);
        }

        return (T)(o != null ? o : defaultValue);
    }
}
