/*
 * Abstract binding base with no view references that holds a DeviceFilterDetailItem for subclasses
 * to bind.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.map.cluster2.DeviceFilterDetailItem;

public abstract class ToolbarIncludeBinding extends ViewDataBinding {
  protected DeviceFilterDetailItem viewModel;

  protected ToolbarIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
