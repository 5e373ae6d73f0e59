package com.fentevik.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.databinding.DataBindingUtil;

import app.chart.ChartMarkerView;
import app.report.MileageReportFragment;
import app.report.ReportFilterSheet;

import com.fentevik.motorcycle.databinding.BaseChartBinding;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.selrora.tracker.R;

/** The report and chart jobs (issue 10), each opened from a device's more-actions menu. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends JobsHarness {

    private static final String SCOOTER = "860000000000001";
    private static final String VAN = "860000000000002";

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
        await("bars", () -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
        // the scooter's trips of this week: 14.5 km one day, 10.2 + 9.8 km the next
        assertEquals(List.of(14.5f, 20f), values(chart.getData().getDataSetByIndex(0)));
        assertTrue(texts(screen), texts(screen).contains("34.5"));
        BaseChartBinding frame = DataBindingUtil.getBinding(fragment(screen, MileageReportFragment.class).getView());
        assertFalse(frame.iconLeft.isEnabled()); // no later week than this one
        frame.iconRight.performClick();
        await("previous week, without trips", () -> chart.getData().getDataSetByIndex(0).getEntryCount() == 0);
    }

    /** The chart's marker (the stand-in chart keeps it as MPAndroidChart does, in mMarker). */
    private static ChartMarkerView marker(Chart<?> chart) throws ReflectiveOperationException {
        java.lang.reflect.Field marker = Chart.class.getDeclaredField("mMarker");
        marker.setAccessible(true);
        return (ChartMarkerView) marker.get(chart);
    }

    /** Opens the filter sheet from the report's menu and confirms the week preset. */
    private static void filterThisWeek(Activity screen) throws InterruptedException {
        shadowOf(screen).clickMenuItem(R.id.action_filter_condition);
        ShadowLooper.idleMainLooper();
        Dialog sheet = fragment(screen, ReportFilterSheet.class).getDialog();
        sheet.findViewById(R.id.rb_last_week).performClick();
        sheet.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void temperatureDrawsALinePerSensorOfTheFilteredRange() throws Exception {
        Activity screen = openFromMenu(VAN, R.string.title_report_temperature);
        LineChart chart = views(screen, LineChart.class).get(0);
        filterThisWeek(screen);
        await("lines", () -> chart.getData() != null && chart.getData().getDataSetCount() == 4);
        // the rows come newest first and are drawn in that order
        assertEquals(List.of(6f, 5.5f, 5f, 4.5f), values(chart.getData().getDataSetByIndex(0)));
        assertEquals(List.of(-18f, -18f, -18f, -18f), values(chart.getData().getDataSetByIndex(2)));
    }

    @Test
    public void oilDrawsThePercentsWithTheLitresOfTheFuelTotal() throws Exception {
        server.store().first("cars", "devid", VAN).addProperty("fueltank", 40);
        Activity screen = openFromMenu(VAN, R.string.title_oil);
        LineChart chart = views(screen, LineChart.class).get(0);
        filterThisWeek(screen);
        await("oil line", () -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
        assertEquals(List.of(80f, 58f, 60f, 62f), values(chart.getData().getDataSetByIndex(0)));
        Entry full = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        assertEquals("80% " + App.getComponent().getDisplayFormatter().formatLiters(32f),
                marker(chart).getEntryLabel(full).toString());
    }
}
