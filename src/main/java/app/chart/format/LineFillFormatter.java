/*
 * Picks the y value to which a line data set's filled area is drawn. It weighs the set's own
 * range, the range of all line data and the chart's y bounds.
 */
package app.chart.format;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Calculates the position to which the filled line surface is drawn.
 */
public class LineFillFormatter implements FillFormatter {

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider chartProvider) {

        float fillMin = 0f;

        float chartMaxY = chartProvider.getYChartMax();
        float chartMinY = chartProvider.getYChartMin();

        LineData data = chartProvider.getLineData();

        // A data set that crosses zero fills to the zero line.
        if (dataSet.getYMax() > 0.f && dataSet.getYMin() < 0.f) {
            fillMin = 0.f;
        } else {

            float max, min;

            // For a set wholly on one side of zero, max is the target used by sets with negative
            // values. It is 0 when any line data rises above zero, otherwise the chart's top.
            if (data.getYMax() > 0.f)
                max = 0.f;
            else
                max = chartMaxY;

            // Likewise min, used by non-negative sets, is 0 when any line data dips below zero,
            // otherwise the chart's bottom.
            if (data.getYMin() < 0.f)
                min = 0.f;
            else
                min = chartMinY;

            // Example: a set spanning 3 to 8, with an overall data minimum of 2, fills down to
            // chartMinY. If another set reaches -4, it fills only to 0.
            fillMin = dataSet.getYMin() >= 0.f ? min : max;
        }

        return fillMin;
    }
}
