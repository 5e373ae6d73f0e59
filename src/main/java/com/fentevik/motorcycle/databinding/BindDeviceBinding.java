/*
 * Base binding for the device binding screen: it holds the bind button, the name and code inputs,
 * a scan icon, an extra view and a nested toolbar binding. The activity and view-model variables
 * stay null until a subclass implements and receives the abstract setters.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;
import com.fentevik.motorcycle.view.activity.BindDeviceActivity;

public abstract class BindDeviceBinding extends ViewDataBinding {
    public final Button bindButton;
    protected BindDeviceActivity activity;
    protected DeviceTypeSelector deviceViewModel;
    public final EditText nameInput;
    public final EditText codeInput;
    public final View textView5;
    public final ImageView scanIcon;
    /**
     * Binding of an included layout, exposed so callers can reach its views.
     */
    public final DeviceViewBinding toolbar;

    /**
     * Only stores the view references; the activity and deviceViewModel fields are not touched
     * here.
     */
    protected BindDeviceBinding(Object object, View view, int localFieldCount, Button bindButton, EditText nameInput, EditText codeInput, View textView5, ImageView scanIcon, DeviceViewBinding toolbar) {
        super(object, view, localFieldCount);
        this.bindButton = bindButton;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.textView5 = textView5;
        this.scanIcon = scanIcon;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DeviceTypeSelector DeviceViewModel);

    public abstract void setActivity(BindDeviceActivity activity);
}
