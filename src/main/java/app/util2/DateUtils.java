package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static Date now() {
        return new Date();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The start (00:00:00.000) of today in the default time zone.
     */
    public static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Calendar calendarOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static Calendar toCalendar(Date date) {
        return calendarOf(date.getTime());
    }

    /**
     * The start (00:00:00.000) of the day holding the time, in the default time zone.
     */
    public static Calendar startOfDayCalendar(long time) {
        Calendar calendar = calendarOf(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The start of the month (Calendar.MONTH) or year (Calendar.YEAR) holding the time.
     */
    public static long startOfField(long time, int field) {
        Calendar calendar = startOfDayCalendar(time);
        calendar.set(field == Calendar.YEAR ? Calendar.DAY_OF_YEAR : Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The date in the given SimpleDateFormat pattern, in the default time zone.
     */
    public static String format2(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The device's time zone as the login sends it: its id (e.g. "Europe/Paris") for V2 servers,
     * its current UTC offset (e.g. "+01:00") for V1.
     */
    public static String timeZoneOffset(boolean v2) {
        TimeZone zone = TimeZone.getDefault();
        if (v2) {
            return zone.getID();
        }
        int minutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%c%02d:%02d", minutes < 0 ? '-' : '+', Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /**
     * The start (00:00:00.000) of the given date's day in the default time zone.
     */
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The text parsed with the given SimpleDateFormat pattern, or null when it does not parse.
     */
    public static Date parse2(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
