/*
 * Turns dates, distances, speeds, durations and measurements into display text, mostly as
 * FormattedValue pairs of a number and a unit label. The reusable date and number formatters and
 * the unit labels live in an inner Formats object, built from the context and Locale.getDefault().
 * resetFormats replaces that object so new locale settings take effect. The distance, length and
 * speed methods read the current user's mileage unit from UserManager on every call, picking
 * imperial labels for MILE and metric for anything else. Subclasses override the String-returning
 * methods to substitute placeholder text.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.UserManager;
import com.fentevik.motorcycle.data.api.model.Alarm;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.MileageUnit;
import com.fentevik.motorcycle.util.DeviceState;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.util2.DateUtils;

/**
 * this component maybe become hotspot as it was being used everywhere
 * 这个组件很容易成为属于整个APP被频繁使用的代码
 */
public class DisplayFormatter {
    /**
     * Read on every unit lookup, so a change to the user's mileage unit shows up without
     * rebuilding this formatter.
     */
    private UserManager userManager;
    /**
     * All calls share these formatters. java.text formatters are not synchronized, so calls that
     * use them should come from one thread.
     */
    private Formats formats;

    /**
     * Protected so subclasses can load their placeholder strings.
     */
    protected Context context;

    /**
     * Takes the UserManager from the application component.
     */
    public DisplayFormatter(Context context) {
        this(context, App.getComponent().getUserManager());
    }

    public DisplayFormatter(Context context, UserManager userManager) {
        this.context = context;
        this.userManager = userManager;
        this.formats = new Formats();      // 始终创建一个新的，方便处理语言更新时候的
    }

    /**
     * Has no null handling. Null dates are mapped to placeholders only in formatDateMinute and
     * formatDateTimeFull.
     */
    public String formatHourMinute(Date time) {
        return formats.hourMinuteFormat.format(time);
    }

    public String formatHourMinuteSecond(Date time) {
        return formats.hourMinuteSecondFormat.format(time);
    }

    // 子类可以在这里替换为占位文本
    public CharSequence formatText(CharSequence string) {
        return string;
    }

    public String formatDate(Date date){
        return formats.dateFormat.format(date);
    }

    /**
     * Joins the number and unit with a space, for example "62 mph" style text built from
     * formatSpeed.
     */
    @Deprecated
    public String formatSpeedString(int speed) {
        return formatSpeed(speed).join(" ");
    }

    /**
     * A null date gives the default_time placeholder instead of formatted text.
     */
    public String formatDateMinute(Date date){
        if (date == null) {
            return context.getString(R.string.default_time);
        }
        return formats.minuteDateTimeFormat.format(date);
    }
    public String formatDateTimeFull(Date date) {
        if (date == null) {
            return context.getString(R.string.default_time_with_second);
        }
        return formats.fullDateTimeFormat.format(date);
    }

    public String formatShortDateTime(Date date) {
        return formats.shortDateTimeFormat.format(date);
    }

    /**
     * The unit is km or mile. Digits depend on the
     * converted value: 5.0 gives "5", 15.26 gives "15.3", and 12.345 km in miles is about 7.671,
     * which gives "7.67".
     */
    public FormattedValue formatDistance(double distanceKm) {
        final ItemLabel unit = getDistanceUnit();
        double value = distanceKm * unit.width;
        // The whole-number check comes first, so 20.0 prints as "20". Negative values are never >=
        // 10, so they always get two decimals: -15.26 prints as "-15.26".
        NumberFormat format = value == (int) value ? formats.integerFormat  : value >= 10 ? formats.oneDecimalFormat : formats.twoDecimalFormat;
        return new FormattedValue(format.format(value), unit.text);
    }

    /**
     * A positive raw meter count with a zero km value shows the less_one text with the km or mile
     * label. For example, 300 and 0 give that text rather than "0".
     */
    public FormattedValue formatDistanceOrLess(double distanceKm, int rawDistanceMeter) {
        if (rawDistanceMeter > 0 && distanceKm == 0) {
            return new FormattedValue(context.getString(R.string.less_one), getDistanceUnit().text);
        } else {
            return formatDistance(distanceKm);
        }
    }

    /**
     * Uses one decimal for values in the open range 0 to 10000 and an integer otherwise, with
     * DecimalFormat's default half-even rounding. So 0 gives "0", 12000 gives "12000", and 9999.96
     * gives "10000.0".
     */
    public FormattedValue formatDistanceFine(double distanceKm) {
        final ItemLabel unit = getDistanceUnit();
        double value = distanceKm * unit.width;
        boolean oneDecimal = value > 0 && value < 10000;
        return new FormattedValue((oneDecimal ? formats.oneDecimalFormat : formats.integerFormat).format(value), unit.text);
    }

    /**
     * Below 1000 m the value is shown as a length, in meters or in yards for mile users, so 900 m
     * gives "984" yd. From 1000 m up it is shown as a distance, so 2500 m gives 2.5 km, printed as
     * "2.50".
     */
    public FormattedValue formatDistanceMeters(long distanceMeter) {
        if (distanceMeter < 1000) {
            return formatLength(distanceMeter, false);
        } else {
                return formatDistance(distanceMeter / 1e3);
        }
    }

    /**
     * Compares exact millisecond values, so only the exact instant returned by DateUtils.today(),
     * or that instant minus 24 hours, gets the today or yesterday text. Every other time gets a
     * month-day string.
     */
    public String formatRelativeDay(Date day) {
        final long today = DateUtils.today().getTime();
        if (day.getTime() == today) {
            return context.getString(R.string.today);
        } else if (day.getTime() == today - TimeUnit.DAYS.toMillis(1)) {
            return context.getString(R.string.yesterday);
        } else {
            return formats.monthDayFormat.format(day);
        }
    }

    public String formatDayOfMonth(Date day) {
        return formats.dayFormat.format(day);
    }

    /**
     * integerFormat rounds half-even, so 2.5 prints as "2" and 3.5 prints as "4".
     */
    public FormattedValue formatHours(float value) {
        return new FormattedValue(formats.integerFormat.format(value),
                context.getString(R.string.unit_hour_abbr));
    }

    public FormattedValue formatMinutesInt(int minute) {
        return formatMinutes(minute);
    }

        /**
         * The long is widened to float, so very large counts are rounded to float precision before
         * formatting.
         */
        public FormattedValue formatMinutesLong(long minute) {
            return formatMinutes(minute);
        }


        public FormattedValue formatSeconds(float value) {
            return new FormattedValue(formats.integerFormat.format(value),
                    context.getString(R.string.unit_second_abbr));
        }

        /**
         * Passes the int straight to formatSeconds with no scaling.
         */
        public FormattedValue formatSecondsInt(int mSeconds) {
            return formatSeconds(mSeconds);
        }

        public FormattedValue formatMinutes(float value) {
            return new FormattedValue(formats.integerFormat.format(value),
                    context.getString(R.string.unit_minute_abbr));
        }

        /**
         * The meter count is multiplied by the unit factor and rounded to an integer. For example,
         * 100 m for a mile user gives 109.36, printed as "109". full picks the long label over the
         * short one.
         */
        public FormattedValue formatLength(long meter, boolean full) {
            final ItemLabel unit = getLengthUnit();
            return new FormattedValue(formats.integerFormat.format(meter * unit.width),
                    full ? unit.fullText : unit.text);
        }

        public FormattedValue formatLiters(float liters) {
            return new FormattedValue(formats.oneDecimalFormat.format(liters),
                    context.getString(R.string.unit_liter));
        }

        public FormattedValue formatLitersPerHour(float litersPerHour) {
            return new FormattedValue(formats.integerFormat.format(litersPerHour),
                    context.getString(R.string.unit_liter_h));
        }

        public FormattedValue formatPercent(float percent) {
            return new FormattedValue(formats.integerFormat.format(percent),
                    context.getString(R.string.unit_percent));
        }

        public FormattedValue formatRpm(float rpm) {
            return new FormattedValue(formats.integerFormat.format(rpm),
                    context.getString(R.string.unit_rpm));
        }

        public FormattedValue formatSpeed(int speed) {
            // For example, 100 for a mile user gives 62.137, printed as "62".
            ItemLabel unit = userManager.getCurrentUser().getMileageUnit() == MileageUnit.MILE ?
                    formats.mileHourUnit : formats.kmhUnit;
            // speed * unit.width is float math, so large values lose precision before rounding.
            return new FormattedValue(formats.integerFormat.format(speed * unit.width), unit.text);
        }

        public FormattedValue formatCelsius(float celsius) {
            return new FormattedValue(formats.oneDecimalFormat.format(celsius),
                    context.getString(R.string.unit_celsius));
        }

        public FormattedValue formatVoltage(float voltage) {
            return new FormattedValue(formats.twoDecimalFormat.format(voltage),
                    context.getString(R.string.unit_voltage));
        }

        /**
         * Returns the alarm's own name unchanged, with no lookup or formatting.
         */
        public String formatAlarm(Alarm alarm) {
            return alarm.getName();
        }


        /**
         * Only MILE gives miles; any other mileage unit gives kilometers.
         */
        public ItemLabel getDistanceUnit() {
            return userManager.getCurrentUser().getMileageUnit() == MileageUnit.MILE ? formats.mileUnit : formats.kmUnit;
        }

        public ItemLabel getLengthUnit() {
            return userManager.getCurrentUser().getMileageUnit() == MileageUnit.MILE ? formats.yardUnit : formats.meterUnit;
        }

        /**
         * newConfig is not read. Building a new Formats picks up the current Locale.getDefault()
         * and re-reads the unit strings from the context.
         */
        public void resetFormats(Configuration newConfig) {
            formats = new Formats();
        }

        /**
         * 提高频繁使用的格式化的性能，避免重复创建formatter
         */
        private class Formats {
            private final DateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());

            private final DateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss",
                    Locale.getDefault());

            private final DateFormat minuteDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.getDefault());

            private final DateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

            private final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            private final DateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss",
                    Locale.getDefault());

            private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

            private final DateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());

            /**
             * Locale-dependent symbols such as the decimal separator are fixed when this object is
             * built. Rounding follows DecimalFormat's default half-even mode.
             */
            private final DecimalFormat integerFormat = new DecimalFormat("0");

            private final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");

            private final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

            /**
             * The first argument is the factor multiplied into kilometer or meter values before
             * formatting, and 1 leaves them unchanged.
             */
            final ItemLabel kmUnit = new ItemLabel(1, context.getString(R.string.unit_km));

            final ItemLabel kmhUnit = new ItemLabel(1, context.getString(R.string.unit_km_h));

            final ItemLabel meterUnit = new ItemLabel(1, context.getString(R.string.unit_m),
                    context.getString(R.string.unit_m_full));

            /**
             * Multiplied into meter values to give the yard figure shown for mile users.
             */
            final ItemLabel yardUnit = new ItemLabel(1.0936F, context.getString(R.string.unit_yard));

            /**
             * Multiplied into kilometer values to give the mile figure shown for mile users.
             */
            final ItemLabel mileUnit = new ItemLabel(0.62137f, context.getString(R.string.unit_mile));

            final ItemLabel mileHourUnit = new ItemLabel(0.62137f, context.getString(R.string.unit_mile_h));

        }

        /**
         * Read by formatDuration together with timeUnitLabels, index by index.
         */
        private static int[] timeFactors = {60, 60, 24};
        /**
         * 时间长度单位
         */
        private static int[] timeUnitLabels = {
                R.string.unit_minute_abbr,
                R.string.unit_hour_abbr,
                R.string.unit_day_abbr
        };

        public String formatDuration(int minute) {
            float x = minute;
            // Any count below the first factor, including zero and negative counts, gives "<1"
            // with the first label.
            if (minute < timeFactors[0]) return "<1" + context.getString(timeUnitLabels[0]);
            for(int i = 0; i < timeFactors.length; ++i) {
                x /= timeFactors[i];
                int xRound = Math.round(x);
                // The last index always returns, so the loop never falls through to the throw
                // below.
                if (i == timeFactors.length - 1 || xRound < timeFactors[i + 1]) {
                    return xRound + context.getString(timeUnitLabels[i]);
                }
            }
            throw new IllegalStateException("理论上来说不可能跑到这里");
        }

        /**
         * Static, so it uses the application context instead of an instance. A missing device, a
         * missing receive time or a NONE state all give the unknown text.
         */
        public static String formatOfflineTime(Device device) {
            Context context = App.getComponent().getContext();
            if (device == null) {
                return context.getString(R.string.unknown);
        }

            if (device.getReceiveTime() == null) {
                return context.getString(R.string.unknown);
            }

            long curTime = DateUtils.now().getTime();
            // days, hours and minutes are truncated by integer division, so 5400 seconds gives 1
            // hour.
            long secondsLost = (curTime - device.getReceiveTime().getTime()) / 1000;
            long days = secondsLost / 3600 / 24;
            long hours = secondsLost / 3600;
            long minutes = secondsLost / 60;

            String offlineDate = context.getString(R.string.unknown);

            if (device.getState() == DeviceState.NONE) {
                return offlineDate;
            }

            // Up to 600 seconds, including zero or negative gaps from a receive time in the
            // future, gives the just-now text. Up to 3600 seconds gives minutes, up to one day
            // gives hours, and up to 30 days gives days. Anything older gives the receive date as
            // yyyy/M/d. For example, 7200 seconds gives " 2" plus the hour unit.
            if (secondsLost == 0) {
                offlineDate = context.getString(R.string.offling_time_date, context.getString(R.string.just_now));
            } else if (secondsLost > 10 * 60) {
                if (secondsLost > 3600) {
                    if (secondsLost > 3600 * 24) {
                        if (secondsLost > 30 * 3600 * 24) {
                            offlineDate = context.getString(R.string.offling_time_date,
                                    new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(device.getReceiveTime()));
                        } else {
                            offlineDate = context.getString(R.string.offling_time, " " + days + context.getString(R.string.unit_day));
                        }
                    } else {
                        offlineDate = context.getString(R.string.offling_time, " " + hours + context.getString(R.string.unit_hour));
                    }
                } else {
                    offlineDate = context.getString(R.string.offling_time, " " + minutes + context.getString(R.string.unit_minute));
                }
            } else {
                offlineDate = context.getString(R.string.offling_time_date, context.getString(R.string.just_now));
            }
            return offlineDate;
        }

        /**
         * Puts the about string in front of the formatDuration result with no separator.
         */
        public String formatApproxDuration(int minute) {
            return context.getString(R.string.about) + formatDuration(minute);
        }

        @Deprecated
        public String formatDistanceString(double value) {
            return formatDistance(value).join(" ");
        }
    }
