/*
 * Implements ReportLogger on top of Firebase Crashlytics: log lines become Crashlytics log
 * entries, throwables are recorded as non-fatal exceptions, and key/value events set the user id
 * or custom keys. logMessage and recordException2 hand off to ReportUtils with this logger. init
 * turns collection on and returns the same instance so it can be chained.
 */
package app.util2;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseLogger implements ReportLogger {
    public FirebaseLogger() {
    }

    @Override
    public void logMessage(String msg) {
        ReportUtils.logInfo(this, msg);
    }

    @Override
    public void recordException2(String msg, Throwable e) {
        ReportUtils.logError(this, msg, e);
    }

    // "userId" sets the Crashlytics user id; every other key is stored as a custom key.
    @Override
    public void recordEvent(String key, String value) {
        byte keyIndex = -1;
        // The hash switch only narrows the candidates, and equals confirms the key. "name" gets
        // its own index but has no case below, so it is stored as a custom key like any other.
        switch(key.hashCode()) {
            case -836030906:
                if (key.equals("userId")) {
                    keyIndex = 0;
                }
                break;
            case 3373707:
                if (key.equals("name")) {
                    keyIndex = 1;
                }
        }

        switch(keyIndex) {
            case 0:
                FirebaseCrashlytics.getInstance().setUserId(value);
                break;
            default:
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }

    }

    @Override
    public void log2(int level, String tag, String message, Throwable t) {
        // Levels below 2 carry no letter prefix; level 6 with tag "Net" logs "E/Net:msg" using
        // LogUtils.LEVEL_CHARS.
        if (level < 2) {
            FirebaseCrashlytics.getInstance().log(tag + ":" + message);
        } else {
            FirebaseCrashlytics.getInstance().log(LogUtils.LEVEL_CHARS[level] + "/" + tag + ":" + message);
        }

        // A throwable is recorded as its own report in addition to the log line.
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }

    }

    @Override
    public FirebaseLogger init(Context context) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        return this;
    }
}
