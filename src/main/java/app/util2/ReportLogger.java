package app.util2;

import android.content.Context;

/**
 * Where the app reports log lines, errors and user keys for crash reports.
 */
public interface ReportLogger {

    void logMessage(String msg);

    void recordException2(String msg, Throwable e);

    /** A key of the user ("userId", "name", ...) for the reports. */
    void recordEvent(String key, String value);

    /** A log line at an android.util.Log level, with the error it reports if any. */
    void log2(int level, String tag, String message, Throwable t);

    ReportLogger init(Context context);
}
