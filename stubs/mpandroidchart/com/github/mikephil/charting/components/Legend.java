// Stand-in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): keeps data, axes and settings; draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/** The legend of a chart, built from its data: a line for each data set, or each slice of a pie. */
public class Legend extends ComponentBase {
    private LegendEntry[] mEntries = new LegendEntry[0];

    public LegendEntry[] getEntries() {
        return mEntries;
    }

    /** Called by the chart whenever its data is set or changed. */
    public void computeEntries(ChartData<?> data) {
        List<LegendEntry> entries = new ArrayList<>();
        if (data != null) {
            for (IDataSet<?> set : data.getDataSets()) {
                if (set instanceof IPieDataSet) {
                    IPieDataSet pie = (IPieDataSet) set;
                    for (int i = 0; i < pie.getEntryCount(); i++) {
                        PieEntry e = pie.getEntryForIndex(i);
                        entries.add(new LegendEntry(e.getLabel(), pie.getColor(i)));
                    }
                } else {
                    entries.add(new LegendEntry(set.getLabel(), set.getColor(0)));
                }
            }
        }
        mEntries = entries.toArray(new LegendEntry[0]);
    }
}
