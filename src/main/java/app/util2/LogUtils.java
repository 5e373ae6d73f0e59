/*
 * Formats log messages that carry the caller's class, method, file and line, sends them to logcat
 * and, on request, appends them to a per-tag text file. printLog does the work: it reads the
 * current thread's stack, chooses the tag and the call-site frame from stackFrameIndex, joins the
 * arguments into the message, clamps the level and writes. info and debug call it with fixed
 * arguments, and FirebaseLogger reuses LEVEL_CHARS for its level prefixes. File output goes
 * through FileUtils.getSubDirectory and DateUtils.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public class LogUtils {
    /**
     * A null tag makes printLog use the call-site's simple class name; the check uses
     * Objects.equals so a null tag matches.
     */
    public static final String DEFAULT_TAG = null;
    /**
     * Matches a method name that starts with lowercase p or w followed by an uppercase letter,
     * such as "pDebug", which printLog trims to "Debug".
     */
    private static Pattern METHOD_PREFIX_PATTERN = Pattern.compile("[pw][A-Z].*");
    /**
     * Indexed by android.util.Log level, from VERBOSE 2 to ASSERT 7, so LEVEL_CHARS[6] is 'E'; no
     * Log level uses indexes 0 and 1.
     */
    public static final char[] LEVEL_CHARS = new char[] {'0', '1', 'V', 'D', 'I', 'W', 'E', 'A'};

    /**
     * With no arguments the result is "[]", but one or more arguments are joined by ", " without
     * brackets, so join("a", 1) gives "a, 1".
     */
    public static String join(Object... a) {
        if (a.length == 0) {
            return "[]";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(a[0]);

            for (int i = 1; i < a.length; ++i) {
                sb.append(", ");
                sb.append(a[i]);
            }

            return sb.toString();
        }
    }

    public static String formatStackTraceElement(StackTraceElement s) {
        return String.format(Locale.getDefault(), "%s.%s(%s:%d)", getSimpleClassName(s), s.getMethodName(), s.getFileName(), s.getLineNumber());
    }

    public static String getSimpleClassName(StackTraceElement s) {
        String className = s.getClassName();
        // lastIndexOf returns -1 for a class with no package, so the whole name is kept; "a.b.Foo"
        // gives "Foo".
        return className.substring(className.lastIndexOf(".") + 1);
    }

    public static void debug(Object... o) {
        // Logs at INFO, exactly as info() does.
        info(o);
    }

    public static void info(Object... o) {
        // The fixed index 5 assumes a fixed number of frames between the logging call and
        // getStackTrace; adding a wrapper method shifts which frame is reported.
        printLog(null, "", Log.INFO, false, 5, o);
    }

    // stackFrameIndex points at the caller's frame; an empty tag takes the name of the logging method itself.
    public static String printLog(String prefix, String tag, int level, boolean toFile, int stackFrameIndex, Object... o) {
        StackTraceElement[] stackFrames = Thread.currentThread().getStackTrace();
        if ("".equals(tag)) {
            tag = stackFrames[stackFrameIndex - 1].getMethodName();
            if (METHOD_PREFIX_PATTERN.matcher(tag).matches()) {
                tag = tag.substring(1);
            }
        } else if (Objects.equals(DEFAULT_TAG, tag)) {
            // A null tag becomes the simple class name of the call-site frame.
            tag = LogUtils.getSimpleClassName(stackFrames[stackFrameIndex]);
        }

        if (!TextUtils.isEmpty(prefix)) {
            // A prefix "net" with tag "load" gives the tag "net-load".
            tag = prefix + "-" + tag;
        }

        // The joined arguments come first, then the call site, as in "a, 1 @
        // Foo.bar(Foo.java:42)".
        String message = String.format("%2$s @ %1$s", LogUtils.formatStackTraceElement(stackFrames[stackFrameIndex]), LogUtils.join(o));
        // Levels outside VERBOSE..ASSERT become VERBOSE, which also keeps the LEVEL_CHARS[level]
        // lookup below in bounds.
        if (level < Log.VERBOSE || level > Log.ASSERT) {
            level = Log.VERBOSE;
        }

        Log.println(level, tag, message);
        if (toFile) {
            String time = DateUtils.format2(DateUtils.now(), "MM-dd HH:mm:ss.SSS");
            char levelChar = LEVEL_CHARS[level];
            // Each tag gets its own "<tag>.txt" in the "log" cache subdirectory; each line holds
            // the time, pid-tid/level char, a tab, then the message.
            LogUtils.appendToFile(String.format("%s %s-%s/%s\t%s", time, android.os.Process.myPid(), android.os.Process.myTid(), levelChar, message), new File(FileUtils.getSubDirectory("log"), tag + ".txt"));
        }

        // Returns the formatted message without its tag or level.
        return message;
    }

    public static void appendToFile(String text, File file) {
        // If the parent directory neither exists nor can be created, nothing is written and no
        // error is reported.
        if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
            BufferedWriter bW = null;

            try {
                // The true argument opens the file in append mode, so each call adds one line at
                // the end.
                FileOutputStream oS = new FileOutputStream(file, true);
                bW = new BufferedWriter(new OutputStreamWriter(oS));
                bW.write(text);
                bW.write('\n');
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                // Closing the writer flushes the buffered text, and doing it in finally closes the
                // file even when write fails.
                if (bW != null) {
                    try {
                        bW.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }
}
