/*
 * Abstract base for a list-row binding that exposes the row's name, value, unit and status text
 * views and a CheckedImageView as public final fields, and keeps a
 * SlaveDeviceListFragment.SlaveDeviceItem for subclasses to bind them from.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.SlaveDeviceListFragment;
import com.fentevik.motorcycle.widget.CheckedImageView;

abstract public class ItemSettingsBinding extends ViewDataBinding {

    protected ItemSettingsBinding(Object bindingComponent, View root, int localFieldCount
            , TextView nameText, TextView valueText, CheckedImageView checkedIcon
            , TextView unitText, TextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
        this.checkedIcon = checkedIcon;
        this.unitText = unitText;
        this.statusText = statusText;
    }

    protected SlaveDeviceListFragment.SlaveDeviceItem viewModel;

    public final CheckedImageView checkedIcon;
    public final TextView nameText, unitText, statusText, valueText;
}
