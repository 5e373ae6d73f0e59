/*
 * Abstract binding base for a device-detail layout holding a DeviceDetailViewModel, which concrete
 * subclasses store through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.DeviceDetailViewModel;

public abstract class DeviceBinding extends ViewDataBinding {
    protected DeviceDetailViewModel viewModel;

    protected DeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(DeviceDetailViewModel ViewModel);
}
