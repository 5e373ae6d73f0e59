/*
 * Abstract binding base for a detail row with an icon plus name and status texts, holding one
 * DeviceDetailViewModel.DetailItem.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.DeviceDetailViewModel;

public abstract class ItemDetailsBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView statusText;
    /**
     * This class declares no setter for mDeviceItem and never writes it, so it stays null until a
     * subclass assigns it.
     */
    protected DeviceDetailViewModel.DetailItem mDeviceItem;

    protected ItemDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView iconView
            , android.widget.TextView nameText
            , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
