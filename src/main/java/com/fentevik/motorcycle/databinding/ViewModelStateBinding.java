/*
 * Abstract data binding base holding a DeviceActionMenu.MenuItem2 variable and no views; this
 * class declares no setter for it.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

public abstract class ViewModelStateBinding extends ViewDataBinding {
    protected DeviceActionMenu.MenuItem2 viewModelState;
    protected ViewModelStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
