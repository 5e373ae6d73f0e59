/*
 * Drives the report and chart screens against the server's store. Each test opens a screen with
 * openFromMenu for one of two device ids and a menu title, waits on the main looper until the
 * chart data or the list rows have arrived, then compares the drawn values or the shown texts with
 * what the store holds. Some tests change the store first, with an added trip or a fuel tank size,
 * so that a value shows up only when the right range or formula is used. Ranges and choices go
 * through ReportFilterSheet: a menu item opens it, presets, pickers or chooser screens fill it,
 * and confirm reloads the report. Screens the sheet starts are built by hand and their result is
 * fed back with receiveResult.
 */
package com.fentevik.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import app.chart.ChartMarkerView;
import app.report.MileageReportFragment;
import app.report.ReportFilterSheet;
import app.report.StopDetailFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.databinding.BaseChartBinding;
import com.fentevik.motorcycle.databinding.DetailViewBinding;
import com.fentevik.motorcycle.ui.alarm.AlarmItem;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.view.activity.AlarmDetailActivity;
import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import stub.server.Store;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.selrora.tracker.R;

/** The report and chart jobs, each opened from a device's more-actions menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPtrFrameLayout.class, instrumentedPackages = "in.srain.cube.views.ptr")
public class ReportJobsTest extends JobsHarness {

    /**
     * The device for the mileage, timeline, parking, over-speed, alarm and speed tests; its rows
     * in the store give the expected numbers.
     */
    private static final String SCOOTER = "860000000000001";
    /**
     * Also the device picked in the filter sheet's device chooser, by its name as the server lists
     * it.
     */
    private static final String BIKE = "860000000000002"; // oil and temperature sensors

    /**
     * Reads each entry's y value in index order, so an assertion checks both the values and the
     * order they are drawn in; an empty set gives an empty list.
     */
    private static List<Float> values(IDataSet<? extends Entry> set) {
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            values.add(set.getEntryForIndex(i).getY());
        }
        return values;
    }

    @Test
    public void mileageShowsABarPerDayOfTheWeekAndTheTotalAndReloadsThePreviousWeek() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.mileag_analyze);
        BarChart chart = views(screen, BarChart.class).get(0);
        // The chart starts with no data and fills once the load returns, so the wait needs both a
        // non-null data object and at least one entry.
        await("bars", () -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
        // the scooter's trips of this week: 14.5 km one day, 10.2 + 9.8 km the next
        assertEquals(List.of(14.5f, 20f), values(chart.getData().getDataSetByIndex(0)));
        // The total is the sum of the bars, 14.5 + 20 = 34.5, and it is looked for anywhere in the
        // screen's texts.
        assertTrue(texts(screen), texts(screen).contains("34.5"));
        // The chart frame's arrows and tabs are reached through the data binding of the fragment's
        // root view.
        BaseChartBinding frame = DataBindingUtil.getBinding(fragment(screen, MileageReportFragment.class).getView());
        assertFalse(frame.iconLeft.isEnabled()); // no later week than this one
        // Pressing iconRight loads the week before the current one.
        frame.iconRight.performClick();
        // The data is already non-null from the first week, so only an entry count of zero shows
        // that the earlier, empty week was loaded.
        await("previous week, without trips", () -> chart.getData().getDataSetByIndex(0).getEntryCount() == 0);
    }

    @Test
    public void theChartsSpinnerShowsWhileLoadingAndGoesWithTheBars() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.mileag_analyze);
        ProgressBar spinner = first(fragment(screen, MileageReportFragment.class).getView(), ProgressBar.class);
        // The spinner is checked before the bars, because it has to be visible while the load is
        // still running.
        await("spinner", spinner::isShown);
        BarChart chart = views(screen, BarChart.class).get(0);
        await("bars", () -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
        // After the bars are in, the same spinner must be hidden again.
        await("no spinner", () -> !spinner.isShown());
    }

    @Test
    public void theMonthTabReloadsTheMileageOfTheMonth() throws Exception {
        // a trip of this month outside the last seven days: on the 1st, or tomorrow early in a month
        java.time.LocalDate today = java.time.LocalDate.now();
        com.google.gson.JsonObject trip = server.store().first("trips", "devid", SCOOTER).deepCopy();
        // Worked example: on the 20th the trip is put on the 1st, twelve days back; on the 3rd it
        // is put on the 4th. Either way it lies in this month but outside the last seven days, at
        // noon local time, in epoch seconds.
        trip.addProperty("stime", today.withDayOfMonth(today.getDayOfMonth() >= 8 ? 1 : today.getDayOfMonth() + 1)
                .atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
        // A mileage of 100 is a value no existing bar has, so seeing it marks the month range.
        trip.addProperty("mileage", 100);
        server.store().add("trips", trip);
        Activity screen = openFromMenu(SCOOTER, R.string.mileag_analyze);
        BarChart chart = views(screen, BarChart.class).get(0);
        await("bars", () -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
        // Checked before the switch, so the 100 is known to come from the month reload and not
        // from the week.
        assertFalse(values(chart.getData().getDataSetByIndex(0)).contains(100f));
        BaseChartBinding frame = DataBindingUtil.getBinding(fragment(screen, MileageReportFragment.class).getView());
        // Tab 1 is the month tab; selecting it triggers the reload.
        frame.tabLayout.getTabAt(1).select();
        await("the month's bars", () -> values(chart.getData().getDataSetByIndex(0)).contains(100f));
    }

    /** The chart's marker (the stand-in chart keeps it as MPAndroidChart does, in mMarker). */
    private static ChartMarkerView marker(Chart<?> chart) throws ReflectiveOperationException {
        // The marker is read from Chart's private mMarker field through reflection, as the chart
        // offers no getter used here.
        java.lang.reflect.Field marker = Chart.class.getDeclaredField("mMarker");
        marker.setAccessible(true);
        return (ChartMarkerView) marker.get(chart);
    }

    /** Opens the filter sheet from the report's menu and confirms the week preset. */
    private static void filterThisWeek(Activity screen) throws InterruptedException {
        // clickMenuItem goes through the activity's options menu, as a tap on the filter item
        // would.
        shadowOf(screen).clickMenuItem(R.id.action_filter_condition);
        // The sheet is added as a fragment through posted work, so the looper is idled before
        // fragment() looks for it.
        ShadowLooper.idleMainLooper();
        Dialog sheet = fragment(screen, ReportFilterSheet.class).getDialog();
        // rb_last_week is the week preset; confirm then closes the sheet and reloads the report
        // with that range.
        sheet.findViewById(R.id.rb_last_week).performClick();
        sheet.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void temperatureDrawsALinePerSensorOfTheFilteredRange() throws Exception {
        Activity screen = openFromMenu(BIKE, R.string.title_report_temperature);
        LineChart chart = views(screen, LineChart.class).get(0);
        filterThisWeek(screen);
        // BIKE has four sensor lines, so the wait ends only when all four data sets exist.
        await("lines", () -> chart.getData() != null && chart.getData().getDataSetCount() == 4);
        // the rows come newest first and are drawn in that order
        assertEquals(List.of(6f, 5.5f, 5f, 4.5f), values(chart.getData().getDataSetByIndex(0)));
        // The third line holds -18 at every reading, which checks that each set keeps its own
        // sensor's values.
        assertEquals(List.of(-18f, -18f, -18f, -18f), values(chart.getData().getDataSetByIndex(2)));
    }

    @Test
    public void oilDrawsThePercentsWithTheLitresOfTheFuelTotal() throws Exception {
        // A 40-litre tank makes the percentages convertible: 80% of 40 is 32 litres, the figure
        // expected in the marker label.
        server.store().first("cars", "devid", BIKE).addProperty("fueltank", 40);
        Activity screen = openFromMenu(BIKE, R.string.title_oil);
        LineChart chart = views(screen, LineChart.class).get(0);
        filterThisWeek(screen);
        await("oil line", () -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
        assertEquals(List.of(80f, 58f, 60f, 62f), values(chart.getData().getDataSetByIndex(0)));
        Entry full = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        // The label is the percent, a space, then the litres as the app's formatter prints them,
        // so the expected text does not depend on the unit style.
        assertEquals("80% " + App.getComponent().getDisplayFormatter().formatLiters(32f),
                marker(chart).getEntryLabel(full).toString());
    }

    /** The list's rows once loaded, laid out. */
    private static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        // Only the first RecyclerView of the screen is watched.
        RecyclerView list = views(screen, RecyclerView.class).get(0);
        await(count + " rows", () -> {
            // The list is measured and laid out on every check, because a RecyclerView creates its
            // child rows only in layout, and getChildAt is used on them afterwards.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // For an AutoLoadAdapter the loaded items are counted instead of getItemCount.
            return list.getAdapter() != null && (list.getAdapter() instanceof AutoLoadAdapter
                    ? ((AutoLoadAdapter<?>) list.getAdapter()).getItems().size() : list.getAdapter().getItemCount()) >= count;
        });
        return list;
    }

    /** Presses the row's detail area; returns what it starts. */
    private static Intent openRow(RecyclerView list, int position) throws InterruptedException {
        ((DetailViewBinding) DataBindingUtil.getBinding(list.getChildAt(position))).flContainer.performClick();
        // The row's press starts another activity, which is only recorded; its intent is returned
        // for the caller to check or open.
        return nextStarted(3000);
    }

    @Test
    public void deviceTimelineParkingAndOverSpeedListRowsUnderDayHeadersOpenTheirDetails() throws Exception {
        RecyclerView timeline = rows(openFromMenu(SCOOTER, R.string.device_dynamic), 3);
        // newest first, all on one day: one header, over the first row
        assertEquals(List.of(true, false, false), List.of(timeline.getChildAt(0).getTag(R.id.show_head),
                timeline.getChildAt(1).getTag(R.id.show_head), timeline.getChildAt(2).getTag(R.id.show_head)));
        // Row 0 is an alarm and starts AlarmDetailActivity.
        assertEquals(AlarmDetailActivity.class.getName(), openRow(timeline, 0).getComponent().getClassName());
        // Row 1 is a stop: open(Intent) builds whatever activity the intent names, and the stop's
        // detail is found as a StopDetailFragment inside it.
        assertNotNull(fragment(open(openRow(timeline, 1)), StopDetailFragment.class));
        // Row 2 is a trip and starts BackTrackActivity.
        assertEquals(BackTrackActivity.class.getName(), openRow(timeline, 2).getComponent().getClassName());

        // The parking and over-speed reports use the same row binding, so openRow works on them
        // too.
        RecyclerView parking = rows(openFromMenu(SCOOTER, R.string.title_parking_report), 1);
        assertNotNull(fragment(open(openRow(parking, 0)), StopDetailFragment.class));
        RecyclerView overSpeed = rows(openFromMenu(SCOOTER, R.string.title_over_speed_report), 1);
        assertEquals(BackTrackActivity.class.getName(), openRow(overSpeed, 0).getComponent().getClassName());
    }

    @Test
    public void alarmPieShowsASliceAndALegendRowPerAlarmNameOfTheRange() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.title_sos);
        PieChart chart = views(screen, PieChart.class).get(0);
        filterThisWeek(screen);
        await("slices", () -> chart.getData() != null && chart.getData().getDataSet().getEntryCount() > 0);
        // Two slices of 1 each: one alarm per name in the week.
        assertEquals(List.of(1f, 1f), values(chart.getData().getDataSet()));
        // The legend is its own list, laid out before the texts are read.
        rows(screen, 2);
        String legend = texts(screen);
        assertTrue(legend, legend.contains("Fence exit") && legend.contains("Vibration"));
    }

    @Test
    public void speedPieCountsTheFixesPerSpeedLevel() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.title_speed_analyze);
        PieChart chart = views(screen, PieChart.class).get(0);
        filterThisWeek(screen);
        // Zero-valued slices do not show that the counts are in, so the wait looks for a positive
        // one.
        await("counted fixes", () -> chart.getData() != null && values(chart.getData().getDataSet()).stream().anyMatch(v -> v > 0));
        // All six speed levels are kept as entries, empty ones as 0, in level order.
        assertEquals(List.of(2f, 4f, 1f, 0f, 0f, 0f), values(chart.getData().getDataSet()));
    }

    @Test
    public void alarmReportListsTheDevicesAlarmsNewestFirstAndARowOpensItsDetail() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.title_alarm_report);
        RecyclerView list = rows(screen, 2);
        String texts = texts(screen);
        // The index check needs the fence exit present (index not -1) and before the vibration, so
        // it tests the newest-first order.
        assertTrue(texts, texts.indexOf("Fence exit") >= 0 && texts.indexOf("Fence exit") < texts.indexOf("Vibration"));
        // Here the whole row is pressed, not the detail area used by openRow.
        list.getChildAt(0).performClick();
        assertEquals(AlarmDetailActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void aStartAndAnEndPickedInTheFilterSheetReloadTheAlarmReportForThatRange() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.title_alarm_report);
        RecyclerView list = views(screen, RecyclerView.class).get(0);
        await("the list", () -> list.getAdapter() != null);
        // The items list is held once and watched after the filter, so the test sees the reload in
        // that same list.
        List<?> alarms = ((AutoLoadAdapter<?>) list.getAdapter()).getItems();
        await("two alarms", () -> alarms.size() == 2);
        shadowOf(screen).clickMenuItem(R.id.action_filter_condition);
        ShadowLooper.idleMainLooper();
        Dialog sheet = fragment(screen, ReportFilterSheet.class).getDialog();
        // The start is 07:30 and the end 09:00 on the server's day.
        pick(sheet, R.id.startTime, 7, 30);
        ShadowLooper.idleMainLooper(); // the sheet shows the start (and unchecks its preset) before the end is picked
        pick(sheet, R.id.endTime, 9, 0);
        sheet.findViewById(R.id.confirm).performClick();
        // Vibration (07:00) falls before the picked start, the fence exit (08:15) between start and end
        await("one alarm", () -> alarms.size() == 1);
        // endsWith accepts any text in the item's name before the alarm's name.
        assertTrue(((AlarmItem) alarms.get(0)).getAlarmName().toString().endsWith("Fence exit"));
    }

    /** Picks the server's 2026-12-14 at the hour and minute in the sheet's start or end picker. */
    private static void pick(Dialog sheet, int field, int hour, int minute) {
        sheet.findViewById(field).performClick();
        View picker = sheet.getWindow().getDecorView();
        Calendar day = Calendar.getInstance();
        // Seconds plus Store.SHIFT, times 1000 for milliseconds; the Calendar uses the default
        // time zone, so the date fields come out as local ones.
        day.setTimeInMillis((1797206400L + Store.SHIFT) * 1000);
        // Calendar.MONTH and DatePicker both count months from 0, so the month is passed on
        // unchanged.
        views(picker, android.widget.DatePicker.class).get(0).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        views(picker, android.widget.TimePicker.class).get(0).setHour(hour);
        views(picker, android.widget.TimePicker.class).get(0).setMinute(minute);
        // tv_journny_confirm closes the picker and writes the chosen time into the sheet's field.
        sheet.findViewById(R.id.tv_journny_confirm).performClick();
    }

    /** Presses the sheet's field, lets the user choose in the screen it starts and hands that screen's result back. */
    private static void choose(Activity screen, Dialog sheet, int field, String choice, String done) throws InterruptedException {
        sheet.findViewById(field).performClick();
        // The request intent is kept, because receiveResult pairs the result with it.
        Intent request = nextStarted(3000);
        Activity chooser = open(request);
        await(choice, () -> {
            // The chooser's lists are laid out on every check, so that their rows exist for
            // withText to find.
            rows(chooser);
            return withText(chooser.getWindow().getDecorView(), choice) != null;
        });
        View row = withText(chooser.getWindow().getDecorView(), choice);
        // Climbs from the matching text view to the RecyclerView's direct child, the row item, so
        // the click reaches it as a row press would.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Multi-choice screens need their done button, such as "Done (1)" after one choice; a
        // single choice passes null.
        if (done != null) {
            await(done, () -> withText(chooser.getWindow().getDecorView(), done) != null);
            withText(chooser.getWindow().getDecorView(), done).performClick();
        }
        // The chooser has to finish first, so its result code and intent are set.
        await("the choice", chooser::isFinishing);
        // Delivering the result to the report screen is how the sheet's field receives the choice.
        shadowOf(screen).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /**
     * Lays out every list of the screen once, without waiting for any rows.
     */
    private static void rows(Activity screen) {
        for (RecyclerView list : views(screen, RecyclerView.class)) {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
    }

    @Test
    public void aDeviceAndAnAlarmTypeChosenInTheFilterSheetReloadTheAlarmReport() throws Exception {
        Activity screen = openFromMenu(SCOOTER, R.string.title_alarm_report);
        RecyclerView list = views(screen, RecyclerView.class).get(0);
        await("the list", () -> list.getAdapter() != null);
        List<?> alarms = ((AutoLoadAdapter<?>) list.getAdapter()).getItems();
        await("the scooter's alarms", () -> alarms.size() == 2);
        shadowOf(screen).clickMenuItem(R.id.action_filter_condition);
        ShadowLooper.idleMainLooper();
        Dialog sheet = fragment(screen, ReportFilterSheet.class).getDialog();
        // The device is chosen by the name the server gives BIKE, which device() fetches from the
        // app's repository.
        choose(screen, sheet, R.id.deviceName, device(BIKE).getName(), null);
        // One alarm type is chosen, so the done button counts 1.
        choose(screen, sheet, R.id.alarmTypes, "Power cut", "Done (1)");
        ShadowLooper.idleMainLooper();
        // Both fields are checked against the app's format strings, with the bike's name and a
        // type count of 1.
        assertEquals(screen.getString(R.string.show_device_name, device(BIKE).getName()) + "\n" + screen.getString(R.string.show_alarm_types, 1),
                ((android.widget.TextView) sheet.findViewById(R.id.deviceName)).getText() + "\n" + ((android.widget.TextView) sheet.findViewById(R.id.alarmTypes)).getText());
        sheet.findViewById(R.id.confirm).performClick();
        // the bike's alarms of the week are a power cut and an over speed: only the power cut is left
        await("the bike's power cut", () -> alarms.size() == 1
                && ((AlarmItem) alarms.get(0)).getAlarmName().toString().endsWith("Power cut"));
    }
}
