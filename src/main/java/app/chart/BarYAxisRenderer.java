package app.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.renderer.YAxisRenderer;

/**
 * Y axis renderer of the report charts, made for the chart it draws.
 */
public class BarYAxisRenderer<T extends BarLineChartBase<?>> extends YAxisRenderer {

    protected final T chart;

    public BarYAxisRenderer(T chart) {
        this.chart = chart;
    }
}
