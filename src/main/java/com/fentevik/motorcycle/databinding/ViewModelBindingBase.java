/*
 * Abstract ViewDataBinding base that forwards its constructor arguments to the superclass and adds
 * one nullable protected GroupItem field, viewModel, for subclasses.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.map.cluster2.GroupItem;

public abstract class ViewModelBindingBase extends ViewDataBinding {

  @Nullable
  protected GroupItem viewModel;

  protected ViewModelBindingBase(Object bindingComponent, View root,
      int localFieldCount
      ) {
    super(bindingComponent, root, localFieldCount);
  }
}
