/*
 * Lets the user pick a day on a MaterialCalendarView limited to the span from two years back to
 * the last day of the current month, with today circled. When started with a Device,
 * CalendarViewModel loads that device's dates and each one gets a red dot. Picking a day returns
 * it, passed through DateUtils.startOfDay, as the "date" extra with RESULT_OK and closes the
 * screen; startFromFragment passes no Device, so no dots appear.
 */
package com.fentevik.motorcycle.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import cn.selrora.tracker.R;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.fentevik.motorcycle.data.api.model.CalendarDate;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.viewmodel.CalendarViewModel;

import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * A {@link android.app.Activity} to let user pick calendar date.
 */
public class CalendarActivity extends BaseActionBarActivity implements OnDateSelectedListener {

    private MaterialCalendarView calendarView;

    private void setupCalendar() {
        // Today is selected at start and this activity listens for date changes.
        calendarView.setSelectedDate(new Date());
        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorator(new TodayDecorator(asContext()));

        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, -2); // 只显示2年内的
        Calendar instance2 = Calendar.getInstance();
        // One title label per month in calendar order, used by the formatter to name the shown
        // month.
        final MonthArrayTitleFormatter newFormatter = new MonthArrayTitleFormatter(new String[]{"1 -", "2 -", "3 -", "4 -", "5 -", "6 -", "7 -", "8 -", "9 -", "10 -", "11 -", "12 -"});
        calendarView.setTitleFormatter(newFormatter);
        // Moves to the last day of the current month; for example, on the 15th of a 30-day month
        // this sets the 30th.
        instance2.set(Calendar.DATE, instance2.getActualMaximum(Calendar.DATE));
        calendarView.state().edit()
                .setMinimumDate(instance.getTime())// 日历的第一个可用日期
                .setMaximumDate(instance2.getTime())// 日历的最后一个可用日期（本月最后一天）
                .commit();
    }

    public static void start(Activity activity, int requestCode, Device journeyDevice) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        // The Device travels as a Parcelable extra and is read back in onCreate.
        intent.putExtra("journeyDevice", journeyDevice);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFromFragment(Fragment fragment, int requestCode) {
        // No Device extra is set, so the calendar opens without highlighted dates.
        fragment.startActivityForResult(new Intent(fragment.getContext(), CalendarActivity.class), requestCode);
    }

    @Override public void onDateSelected(MaterialCalendarView widget, final CalendarDay date, boolean selected) {
        // Fires for any date change; the selected flag is not checked.
        Intent intent = new Intent();
        intent.putExtra("date", DateUtils.startOfDay(date.getDate()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setTitle(R.string.title_my_calendar);

        calendarView = (MaterialCalendarView) findViewById(R.id.mcv_calendar);
        setupCalendar();

        // Without a Device no dates are loaded.
        Device device = getIntent().getParcelableExtra("journeyDevice");
        if (device != null) {
            CalendarViewModel model = new CalendarViewModel(device);
            // load() returns the model, whose calendarDates list is observed; each onChanged adds
            // one more decorator built from the whole current list.
            model.load().calendarDates.addOnListChangedCallback(new ObservableListCallbackBase<ObservableList<CalendarDate>>() {
                @Override public void onChanged(ObservableList<CalendarDate> sender) {
                    List<CalendarDay> dates = new ArrayList<>();
                    for (int i = 0; i < sender.size(); i++) {
                        // workDate is parsed as yyyyMMdd, and entries that give null are skipped.
                        Date dateItem = DateUtils.parse2("yyyyMMdd", sender.get(i).getWorkDate());
                        if (dateItem != null) {
                            dates.add(CalendarDay.from(dateItem));
                        }
                    }
                    calendarView.addDecorator(new HighlightDecorator(Color.RED, dates));
                }
            });
        }
    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.calendar_today, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The today item switches the display mode to MONTHS; the selected date stays as it is.
        if (item.getItemId() == R.id.calendar_today) {
            calendarView.state().edit()
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 今天的背景修饰器
     */
    private static class TodayDecorator implements DayViewDecorator {

        /**
         * Captured once when the decorator is built.
         */
        private final CalendarDay today;
        private Context context;

        public TodayDecorator(Context context) {
            this.context = context;
            today = CalendarDay.today();
        }

        @Override public boolean shouldDecorate(CalendarDay day) {
            return day.equals(today);// 是否是今天
        }

        @Override public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_shape_calendar));// 装饰
        }

    }

    /**
     * Decorate several days with a dot
     */
    private static class HighlightDecorator implements DayViewDecorator {
        private final int color;
        private final HashSet<CalendarDay> dates;

        public HighlightDecorator(int color, Collection<CalendarDay> dates) {
            // Copied into a HashSet so shouldDecorate is a constant-time lookup per day.
            this.dates = new HashSet<>(dates);
            this.color = color;
        }

        @Override public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(10.0F, color));// 标记日期的圆点
        }
    }
}
