/*
 * Holds one Button and a protected DeviceDetailViewModel variable, with no setter declared.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceActionBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.Button actionButton;
    /**
     * Because the field is protected, only a subclass or code in this package can assign it.
     */
    @Bindable
    protected com.fentevik.motorcycle.ui.device.DeviceDetailViewModel viewModel;

    protected DeviceActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
