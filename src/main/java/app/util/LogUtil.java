/*
 * Routes log calls to android.util.Log, to the app logger obtained from App.getComponent(), or to
 * short toasts. Every format-style method runs String.format first, so a format with more
 * specifiers than arguments throws instead of logging, while extra arguments are dropped.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fentevik.motorcycle.App;

public class LogUtil {

    public static void logDebug(String tag, String format, final Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void logInfo(String tag, String format, final Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static final Object ARROW_PREFIX = ">>";

    /**
     * Always logs at info level under the fixed tag devtrace, whatever the caller.
     */
    public static void logTrace(String format, final Object... args) {
        Log.i("devtrace", String.format(format, args));
    }

    /**
     * Joins the arguments with comma and space, e.g. (1, "a") logs "1, a"; passing the joined text
     * through %s keeps any % inside the values from being read as a format.
     */
    public static void logTraceJoined(Object... args) {
        logTrace("%s", TextUtils.join(", ", args));
    }

    public static void logErrorWithThrowable(String message, Throwable throwable) {
        App.getComponent().getLogger().recordException2(message, throwable);
    }

    /**
     * Uses the throwable's own toString as the message for the app logger.
     */
    public static void logException(Throwable throwable) {
        App.getComponent().getLogger().recordException2(throwable.toString(), throwable);
    }

    public static void logWarning(String tag, String format, final Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void logAppInfo(String format, Object... args) {
        App.getComponent().getLogger().logMessage(String.format(format, args));
    }

    public static void showToastRes(final Context context, final int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    public static void showToastFormatted(final Context context,
            final int formatRes,
            final Object... args) {
        showToast(context, context.getString(formatRes, args));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
