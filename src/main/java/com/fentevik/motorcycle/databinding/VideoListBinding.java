/*
 * Abstract binding base that keeps two text views, a LinearLayout root, an empty-state frame and a
 * RecyclerView as final fields. The FileListViewModel slot is filled only through the subclass's
 * setViewModel, which also decides how the model reaches the views.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.ui.video.FileListViewModel;

public abstract class VideoListBinding extends ViewDataBinding {
  public final TextView mTitleText;

  public final TextView mCountText;

  public final LinearLayout mRootLayout;

  public final FrameLayout mEmptyView;

  public final RecyclerView mRecyclerView;

  protected FileListViewModel mViewModel;

  protected VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mTitleText, TextView mCountText, LinearLayout mRootLayout, FrameLayout mEmptyView,
      RecyclerView mRecyclerView) {
    // The views are fixed at construction; only the component, root and observed-field count go to
    // the superclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleText = mTitleText;
    this.mCountText = mCountText;
    this.mRootLayout = mRootLayout;
    this.mEmptyView = mEmptyView;
    this.mRecyclerView = mRecyclerView;
  }

  public abstract void setViewModel(FileListViewModel viewModel);
}
