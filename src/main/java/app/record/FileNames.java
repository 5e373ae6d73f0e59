package app.record;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for the files the app saves, from the current time.
 */
public final class FileNames {

    /** yyyy-MM-dd-HH-mm-ss, with -SSS milliseconds appended when withMillis is set. */
    public static String generateName(boolean withMillis) {
        String pattern = withMillis ? "yyyy-MM-dd-HH-mm-ss-SSS" : "yyyy-MM-dd-HH-mm-ss";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private FileNames() {
    }
}
