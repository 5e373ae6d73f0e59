package app.chart.format;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Tells where the filled surface under a line data set ends.
 */
public interface FillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider chartProvider);
}
