package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import presenter.ListPresenter;

/**
 * Binding base with no view fields beyond the root, bound to a ListPresenter.
 */
public abstract class SimpleItemBinding extends ViewDataBinding{
  protected ListPresenter viewModel;

  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ListPresenter viewModel);
}
