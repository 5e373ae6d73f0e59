package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static Date now() {
        return new Date();
    }

    /**
     * The date in the given SimpleDateFormat pattern, in the default time zone.
     */
    public static String format2(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
