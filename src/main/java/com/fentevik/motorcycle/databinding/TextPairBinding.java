/*
 * Abstract binding for a two-line text row, with a title and a subtitle, whose variable is a
 * ReportItem kept in textViewModel for subclasses to bind.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.report.ReportItem;

public abstract class TextPairBinding extends ViewDataBinding
{
    protected ReportItem textViewModel;
    public final TextView titleText;
    public final TextView subtitleText;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView subtitleText
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
