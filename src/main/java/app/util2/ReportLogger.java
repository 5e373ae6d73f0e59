package app.util2;

import android.content.Context;

/**
 * Where the app reports messages, errors and user keys for crash reports (FirebaseLogger).
 */
public interface ReportLogger {
    void logMessage(String msg);

    void recordException2(String msg, Throwable e);

    void recordEvent(String key, String value);

    void log2(int level, String tag, String message, Throwable t);

    ReportLogger init(Context context);
}
