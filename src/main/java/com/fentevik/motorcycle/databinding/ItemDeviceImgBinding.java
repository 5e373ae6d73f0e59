/*
 * Abstract ViewDataBinding base whose protected deviceItemInfo field is left for subclasses to set
 * and bind; construction just forwards to ViewDataBinding.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;

/**
 * Holds only a DeviceTypeSelector.TypeOption variable and exposes no views.
 */
public abstract class ItemDeviceImgBinding extends ViewDataBinding {

    // variables
    protected DeviceTypeSelector.TypeOption deviceItemInfo;


    protected ItemDeviceImgBinding(Object bindino, View root, int localFieldCount
    ) {
        // localFieldCount sizes ViewDataBinding's table of observable registration slots, so it
        // must cover every slot id a subclass passes to updateRegistration.
        super(bindino, root, localFieldCount);
    }
}
