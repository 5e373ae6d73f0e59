/*
 * Abstract binding base for a two-text row, title and value, backed by a ReportItem in viewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.ReportItem;

public abstract class StatisticsItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView valueText;
    /**
     * No setter is declared here, so a subclass must provide the way this field gets set.
     */
    protected ReportItem viewModel;

    protected StatisticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , android.widget.TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
