package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util.DisplayFormatter;
import app.report.TemperatureReportFragment;
import app.report.TemperatureReportViewModel;

/**
 * Base holding a LineChart with value and unit texts. Three variables are set separately: a
 * TemperatureReportFragment, a TemperatureReportViewModel and a DisplayFormatter.
 */
public abstract class LineChartBinding2 extends ViewDataBinding {
    public final com.github.mikephil.charting.charts.LineChart lineChart;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;
    protected TemperatureReportFragment firstViewModel;
    protected TemperatureReportViewModel secondViewModel;
    protected DisplayFormatter chartModel;

    /**
     * valueText and unitText share a type, so swapping them still compiles.
     */
    protected LineChartBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , com.github.mikephil.charting.charts.LineChart lineChart
            , android.widget.TextView valueText
            , android.widget.TextView unitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineChart = lineChart;
        this.valueText = valueText;
        this.unitText = unitText;
    }
    public abstract void setFirstViewModel(TemperatureReportFragment ViewModel);
    public abstract void setSecondViewModel(TemperatureReportViewModel ViewModel);
    public abstract void setChartModel(DisplayFormatter ChartModel);
}
