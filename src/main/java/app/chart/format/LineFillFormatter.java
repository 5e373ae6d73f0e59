package app.chart.format;

import c3.g_2;

/**
 * Calculates the position to which the filled line surface is drawn.
 */
public class LineFillFormatter implements FillFormatter {

    /**
     * The result is always 0, the chart's min Y or its max Y. The data-level checks only choose
     * between 0 and a chart bound.
     */
    @Override
    public float getFillLinePosition(g3.e_2 dataSet, f3.d_2 chartProvider) {

        float fillMin = 0f;

        float chartMaxY = chartProvider.getYChartMax();
        float chartMinY = chartProvider.getYChartMin();

        g_2 data = chartProvider.getLineData();

        // This data set is positive on one side and negative on the other, so the fill goes to 0.
        if (dataSet.l() > 0.f && dataSet.A() < 0.f) {
            fillMin = 0.f;
        } else {

            float max, min;

            if (data.o() > 0.f)
                max = 0.f;
            else
                max = chartMaxY;

            if (data.q() < 0.f)
                min = 0.f;
            else
                min = chartMinY;

            // Sets with non-negative values fill toward the lower bound, others toward the upper.
            fillMin = dataSet.A() >= 0.f ? min : max;
        }

        return fillMin;
    }
}
