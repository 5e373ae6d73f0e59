package app.chart;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;

import java.util.List;

/**
 * Helpers the report charts share: whether a chart's data set can be reused for new entries, and
 * where a label value stands among an axis' entries.
 */
public final class ChartUtils {

    private ChartUtils() {
    }

    /**
     * True when the chart already holds a data set, so the caller only replaces its entries
     * instead of building and styling a new one.
     */
    public static boolean hasDataSet(Chart<?> chart, List<?> values) {
        return chart.getData() != null && chart.getData().getDataSetCount() > 0;
    }

    /** Index of value among the axis' entries, or -1 when the axis does not hold it. */
    public static int findEntryIndex(AxisBase axis, float value) {
        float[] entries = axis.mEntries;
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
