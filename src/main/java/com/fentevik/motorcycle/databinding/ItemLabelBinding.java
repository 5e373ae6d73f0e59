/*
 * Abstract data-binding base for a label item: it holds a divider view and a title TextView, plus
 * a LegendEntry model.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.components.LegendEntry;

public abstract class ItemLabelBinding extends ViewDataBinding
{
    /**
     * No setter is declared here, so this field stays null until other code assigns it.
     */
    protected LegendEntry itemViewModel;
    public final View divider;
    public final TextView titleText;

    /**
     * divider comes first, then titleText. Both are final and set only here.
     */
    protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , TextView titleText
    )
    {
        // Java requires the super call first, so the final view fields are assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
    }

}
