package app.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.renderer.XAxisRenderer;

/**
 * X axis renderer of the report charts, made for the chart it draws.
 */
public class GridXAxisRenderer<T extends BarLineChartBase<?>> extends XAxisRenderer {

    protected final T chart;

    public GridXAxisRenderer(T chart) {
        this.chart = chart;
    }
}
