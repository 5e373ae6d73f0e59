package app.util2;

import android.util.Log;

/**
 * Writes info and error lines to a ReportLogger, tagged with the logger's class name.
 */
public class ReportUtils {

    public static void logInfo(ReportLogger logger, String msg) {
        logger.log2(Log.INFO, logger.getClass().getSimpleName(), msg, null);
    }

    public static void logError(ReportLogger logger, String msg, Throwable e) {
        logger.log2(Log.ERROR, logger.getClass().getSimpleName(), msg, e);
    }
}
