package util;

import android.app.Application;
import android.content.Context;

/**
 * Which process this code runs in: the main process is named after the package.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String currentProcessName() {
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        String name = currentProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
