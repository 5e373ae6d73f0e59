/*
 * Holds the single FenceCircleView of a fence circle layout plus the FenceViewModel and
 * EditFenceActivity variables, which a concrete subclass fills through the two abstract setters.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.fence.EditFenceActivity;
import com.fentevik.motorcycle.widget.FenceCircleView;

import com.fentevik.motorcycle.ui.fence.FenceViewModel;

public abstract class EditFenceCircleBinding extends ViewDataBinding {
  public final FenceCircleView circleView;

  protected FenceViewModel viewModel;

  protected EditFenceActivity activity;

  protected EditFenceCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FenceCircleView circleView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as passed in; the subclass supplies it from its own view mapping.
    this.circleView = circleView;
  }

  public abstract void setViewModel(FenceViewModel viewModel);

  public abstract void setActivity(EditFenceActivity activity);
}
