/*
 * Wraps DisplayFormatter so that some String-returning methods first ask an EmptyChecker and
 * return a fixed placeholder when it reports empty, otherwise delegating to the base class. The
 * checker is asked on every call, so one instance shows placeholders until data exists and real
 * values afterward. Methods that are not overridden, such as formatDistance or formatSpeed, always
 * format their input.
 */
package app.util;

import android.content.Context;

import cn.selrora.tracker.R;

import java.util.Date;

/**
 * 为DisplayFormatter包装类，在返回结果前判定是否为placeholder，是的话则返回placeholder对应的字符串
 */
public class PlaceholderFormatter extends DisplayFormatter {

    /**
     * Must be non-null, since every overridden method calls it before doing anything else.
     */
    private EmptyChecker checker;

    public PlaceholderFormatter(Context context, EmptyChecker checker) {
        super(context);
        this.checker = checker;
    }

    @Override
    public CharSequence formatText(CharSequence string) {
        if (checker.isEmpty()) {
            return context.getString(R.string.unknown);
        } else {
            return super.formatText(string);
        }
    }

    /**
     * When empty, the speed argument is ignored and the default_text placeholder is returned
     * instead.
     */
    @Override
    public String formatSpeedString(int speed) {
        if (checker.isEmpty()) {
            return context.getString(R.string.default_text);
        } else {
            return super.formatSpeedString(speed);
        }
    }

    @Override
    public String formatDateMinute(Date date){
        if (checker.isEmpty()) {
            return context.getString(R.string.default_time);
        } else {
            return super.formatDateMinute(date);
        }
    }

    @Override
    public String formatDateTimeFull(Date date) {
        if (checker.isEmpty()) {
            return context.getString(R.string.default_time_with_second);
        } else {
            return super.formatDateTimeFull(date);
        }
    }

    @Override
    public String formatRelativeDay(Date day) {
        if (checker.isEmpty()) {
            return context.getString(R.string.default_text);
        } else {
            return super.formatRelativeDay(day);
        }
    }

    @Override
    public String formatDistanceString(double distanceKm) {
        if (checker.isEmpty()) {
            return context.getString(R.string.default_text);
        } else {
            return super.formatDistanceString(distanceKm);
        }
    }

    /**
     * Returning true selects placeholder text for the overridden format methods, and it is called
     * again on each format call.
     */
    public interface EmptyChecker {
        boolean isEmpty();
    }
}
