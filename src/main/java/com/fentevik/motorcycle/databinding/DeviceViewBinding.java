/*
 * Binds a view with one label text to a DeviceTypeSelector; callers assign the selector through
 * the abstract setter, which a concrete subclass implements and which accepts null.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;

public abstract class DeviceViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @Bindable
  protected DeviceTypeSelector deviceViewModel;

  protected DeviceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }

  public abstract void setDeviceViewModel(@Nullable DeviceTypeSelector deviceViewModel);
}
