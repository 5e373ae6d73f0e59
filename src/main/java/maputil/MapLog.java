/*
 * Logging front end for the map code. Info and debug messages go to LogUtils.printLog with the
 * MAPLIB name and a level. Coordinate-conversion warnings go straight to android.util.Log under
 * their own tag.
 */
package maputil;

import android.content.Context;
import android.util.Log;

import cn.selrora.maplib.LatLng;

import java.util.Locale;

import app.util2.AndroidUtils;
import app.util2.LogUtils;
import appcontext.AppContextProvider;

public class MapLog {

    private static final String MAPLIB = "maplib";
    private static final String COORD_CONVERT = "maplib-CoordConvert";

    public static void logFormatted(String format, Object... objects) {
        // Formats with String.format and logs at info level under the default tag, whereas logInfo
        // passes an empty tag.
        logInfoTagged(LogUtils.DEFAULT_TAG, String.format(format, objects));
    }

    public static void logInfo(Object... objects) {
        logInfoTagged("", objects);
    }

    private static void logInfoTagged(String tag, Object... objects) {
        LogUtils.printLog(MAPLIB, tag, Log.INFO, false, 5, objects);
    }

    public static void logDebug(Object... objects) {
        logDebugTagged(LogUtils.DEFAULT_TAG, objects);
    }


   public static void logCoordWarning(LatLng.CoordType from, LatLng.CoordType to, String message){
       String msg = String.format(Locale.getDefault(), "%1$s -> %2$s, %3$s", from, to, message);
       // The context may be null; in that case only the plain warning is logged.
       Context context = AppContextProvider.getContext();
       if(context != null && AndroidUtils.isDebuggable(context)){
           // In debuggable apps an unthrown exception is attached, so the log entry carries a
           // stack trace that leads back to the caller.
           Log.w(COORD_CONVERT, msg, new IllegalArgumentException(msg));
       }else {
           Log.w(COORD_CONVERT, msg);
       }
    }

    private static void logDebugTagged(String tag, Object... objects) {
        LogUtils.printLog(MAPLIB, tag, Log.DEBUG, false, 5, objects);
    }

}
