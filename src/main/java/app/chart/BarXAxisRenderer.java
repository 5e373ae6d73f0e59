package app.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.renderer.XAxisRenderer;

/**
 * X axis renderer of the report charts, made for the chart it draws.
 */
public class BarXAxisRenderer extends XAxisRenderer {

    protected final BarLineChartBase<?> chart;

    public BarXAxisRenderer(BarLineChartBase<?> chart) {
        this.chart = chart;
    }
}
