/*
 * Formats values with one decimal place. Pie slices get the percent sign only when the supplied
 * chart shows percent values; every other value gets it unconditionally.
 */
package app.chart.format;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/**
 * Formats values with one decimal place and a trailing percent sign.
 */
public class PieValueFormatter extends ValueFormatter {

    /**
     * Null after the no-argument constructor, in which case formatPieValue never adds the percent
     * sign.
     */
    private PieChart pieChart;

    public PieValueFormatter() {
    }

    public PieValueFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    /**
     * Public and mutable, and both formatting paths read it at call time, so replacing it changes
     * all output.
     */
    public DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String formatValue(float value) {
        return format.format(value) + " %";
    }

    @Override
    public String formatPieValue(float value, PieEntry pieEntry) {
        String result;
        // Example: 12.34 becomes "12.3 %" when percent values are enabled, otherwise "12.3".
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            result = formatValue(value);
        } else {
            result = format.format(value);
        }
        return result;
    }
}
