/*
 * Abstract binding that holds a title TextView and an activity reference, and leaves setActivity
 * to a concrete subclass that decides how the stored activity reaches the views.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BindingCarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Protected so the subclass implementing setActivity can assign and read it. It may hold null.
     */
    protected com.fentevik.motorcycle.view.activity.BindingCarActivity mActivity;

    protected BindingCarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    public abstract void setActivity(@Nullable com.fentevik.motorcycle.view.activity.BindingCarActivity Activity);
}
