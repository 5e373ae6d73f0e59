/*
 * Abstract data-binding base for a list screen with select-all and done texts, a container, a
 * RecyclerView and an included layout reached through its own IndexedBinding; an
 * AlarmTypeFilterViewModel is assigned through setViewModel.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.viewmodel.AlarmTypeFilterViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding{
  public final TextView selectAllView;

  public final TextView doneView;

  public final LinearLayout container;

  /**
   * The included layout's binding object, so that layout's viewModel and position are set through
   * it rather than through this class.
   */
  public final IndexedBinding includedBinding;

  public final RecyclerView recyclerView;

  protected AlarmTypeFilterViewModel viewModel;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectAllView, TextView doneView, LinearLayout container,
      IndexedBinding includedBinding, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllView = selectAllView;
    this.doneView = doneView;
    this.container = container;
    this.includedBinding = includedBinding;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(AlarmTypeFilterViewModel viewModel);
}
