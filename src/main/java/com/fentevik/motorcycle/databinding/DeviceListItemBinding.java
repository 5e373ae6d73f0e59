/*
 * Binds one device list row: a name text view plus two nullable variables, the list's
 * ControlViewModel and the row's ControlState, which callers supply through the abstract setters.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import control.ControlViewModel;

public abstract class DeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @Bindable
  protected ControlViewModel deviceListModel;

  @Bindable
  protected ControlViewModel.ControlState deviceListItem;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then keeps the name view so callers can reach it directly.
   */
  protected DeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public abstract void setDeviceListModel(@Nullable ControlViewModel deviceListModel);

  public abstract void setDeviceListItem(@Nullable ControlViewModel.ControlState deviceListItem);
}
