/*
 * Holds one LineChart and two bindable variables, primarySeries of type OilReportFragment and
 * secondarySeries of type OilReportViewModel, each with an abstract nullable setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LineChartBinding extends ViewDataBinding{
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart chart;
    @Bindable
    protected app.report.OilReportFragment primarySeries;
    @Bindable
    protected app.report.OilReportViewModel secondarySeries;

    /**
     * Only the chart is passed in; both variables start null and change only through their setters
     * or a subclass.
     */
    protected LineChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.LineChart chart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
    }
    public abstract void setPrimarySeries(@Nullable app.report.OilReportFragment primarySeries);
    public abstract void setSecondarySeries(@Nullable app.report.OilReportViewModel secondarySeries);
}
