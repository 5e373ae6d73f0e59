/*
 * Holds no views, only a protected bindable IOStatus variable, and declares no setter, so only a
 * subclass or this package can assign it.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding{
    @Bindable
    protected com.fentevik.motorcycle.data.api.model.IOStatus status;

    protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
