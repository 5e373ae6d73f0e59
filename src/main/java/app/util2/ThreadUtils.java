/*
 * Tells whether the current thread runs the main Looper; a thread without a Looper gets false.
 */
package app.util2;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
