/*
 * Gives typed access to a chart layout built around a bar chart from the charting library, along
 * with the view model and fragment that its bindings read. The constructor hands the component,
 * root and local field count to ViewDataBinding and keeps each view in a final field.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.report.MileageReportFragment;
import app.report.MileageViewModel;

import com.github.mikephil.charting.charts.BarChart;

public abstract class ChartBinding extends ViewDataBinding {

    /**
     * Both fields start out null, and this class declares no setter for either of them.
     */
    protected MileageViewModel mChartModel;
    protected MileageReportFragment mChartHandler;

    public final BarChart chart;
    public final TextView tvTitle;

    public final View viewTop;
    public final View viewBottom;

    public final Guideline guideline;
    public final TextView tvLabelOne;
    public final TextView tvLabelTwo;

    protected ChartBinding(Object component, View root, int localFieldCount
        , BarChart chart
        , TextView tvTitle
        , View viewTop
        , View viewBottom
        , Guideline guideline
        , TextView tvLabelOne
        , TextView tvLabelTwo
    ) {
        super(component, root, localFieldCount);
        this.chart = chart;
        this.tvTitle = tvTitle;
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
        this.guideline = guideline;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
    }

}
