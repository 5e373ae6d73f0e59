package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util.DisplayFormatter;
import app.report.TemperatureReportFragment;
import app.report.TemperatureReportViewModel;

/**
 * Base holding a LineChart with title and unit texts. Three variables are set separately: a
 * TemperatureReportFragment, a TemperatureReportViewModel and a DisplayFormatter.
 */
public abstract class TemperatureReportBinding extends ViewDataBinding {
    public final com.github.mikephil.charting.charts.LineChart chartView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView unitText;
    protected TemperatureReportFragment mFirstViewModel;
    protected TemperatureReportViewModel mSecondViewModel;
    protected DisplayFormatter mChartModel;

    /**
     * titleText and unitText share a type, so swapping them still compiles.
     */
    protected TemperatureReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.github.mikephil.charting.charts.LineChart chartView
            , android.widget.TextView titleText
            , android.widget.TextView unitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartView = chartView;
        this.titleText = titleText;
        this.unitText = unitText;
    }
    public abstract void setFirstViewModel(TemperatureReportFragment ViewModel);
    public abstract void setSecondViewModel(TemperatureReportViewModel ViewModel);
    public abstract void setChartModel(DisplayFormatter ChartModel);
}
