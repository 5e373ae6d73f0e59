package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.viewmodel.AlarmTypeFilterViewModel;

/**
 * Binding base with no view fields, carrying an AlarmTypeFilterViewModel and an int position.
 */
public abstract class IndexedBinding extends ViewDataBinding{
  protected AlarmTypeFilterViewModel viewModel;

  protected int position;

  protected IndexedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(AlarmTypeFilterViewModel viewModel);

  public abstract void setPosition(int position);
}
