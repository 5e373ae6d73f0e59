// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** What a line chart offers to its formatters. */
public interface LineDataProvider {
    LineData getLineData();

    float getYChartMax();

    float getYChartMin();
}
