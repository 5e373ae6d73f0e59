/*
 * Abstract binding for a list row with two checkboxes, an icon and a single-line label. It also
 * holds a DeviceItemModel variable that a subclass binds; this class declares no setter for it.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.widget.SingleLineTextView;

import device.DeviceItemModel;

public abstract class CheckBoxBinding extends ViewDataBinding {

    public final CheckBox firstCheck;
    public final CheckBox secondCheck;
    public final ImageView iconView;
    public final SingleLineTextView textView;
    protected DeviceItemModel viewModel;

    protected CheckBoxBinding(Object bindingComponent, View root, int localFieldCount, CheckBox firstCheck, CheckBox secondCheck, ImageView iconView, SingleLineTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.iconView = iconView;
        this.textView = textView;
    }
}
