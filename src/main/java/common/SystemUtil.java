package common;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    /** Android 8.0 (API 26) or later. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Android 13 (API 33) or later. */
    public static boolean api33() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
