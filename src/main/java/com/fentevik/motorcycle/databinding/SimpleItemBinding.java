package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cmdspec.CommandSpec;

/**
 * Binding base with no view fields beyond the root, bound to a CommandSpec.
 */
public abstract class SimpleItemBinding extends ViewDataBinding{
  protected CommandSpec viewModel;

  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CommandSpec viewModel);
}
