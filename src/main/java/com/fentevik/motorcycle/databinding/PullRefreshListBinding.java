/*
 * Abstract binding base that keeps two text views, an empty-state frame, a pull-to-refresh
 * container and a RecyclerView as final fields. It also has a protected ReportListViewModel slot;
 * no setter is declared, so assigning and binding the model is left to the subclass.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import app.report.ReportListViewModel;

public abstract class PullRefreshListBinding extends ViewDataBinding {
  public final TextView mTitleText;

  public final TextView mCountText;

  public final FrameLayout mEmptyView;

  public final PtrClassicFrameLayout mRefreshLayout;

  public final RecyclerView mRecyclerView;

  protected ReportListViewModel mViewModel;

  protected PullRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mTitleText, TextView mCountText, FrameLayout mEmptyView,
      PtrClassicFrameLayout mRefreshLayout, RecyclerView mRecyclerView) {
    // Only the component, root and observed-field count go to ViewDataBinding; the views are kept
    // here for direct access.
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleText = mTitleText;
    this.mCountText = mCountText;
    this.mEmptyView = mEmptyView;
    this.mRefreshLayout = mRefreshLayout;
    this.mRecyclerView = mRecyclerView;
  }
}
