/*
 * Abstract binding base with no view references that holds one DeviceActionMenu.DividerItem for
 * subclasses to bind.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

public abstract class ItemViewModelBinding extends ViewDataBinding {
  protected DeviceActionMenu.DividerItem viewModel;

  protected ItemViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
