/*
 * Base binding that exposes one title TextView and a protected TitleViewModel field. No setter is
 * declared at this level.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.TitleViewModel;

public abstract class TitleBarBinding extends ViewDataBinding {
    protected TitleViewModel titleViewModel;
    public final TextView titleText;

    protected TitleBarBinding(Object object, View view, int localFieldCount, TextView titleText) {
        super(object, view, localFieldCount);
        this.titleText = titleText;
    }
}
