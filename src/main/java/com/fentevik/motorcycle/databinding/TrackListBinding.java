/*
 * Binds a list screen made of an EmptyRecyclerView inside a FrameLayout plus an empty-state text,
 * and holds three bindable variables: a LoadMoreListViewModel, a ListLoadViewModel and a
 * ListLoadingState. No setters are declared here, so these values are assigned only by subclasses
 * or code in this package.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.widget.recycle.EmptyRecyclerView;

import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;

public abstract class TrackListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @Bindable
  protected LoadMoreListViewModel railContent;

  @Bindable
  protected ListLoadViewModel railList;

  @Bindable
  protected ListLoadingState railManager;

  /**
   * The views are stored in parameter order: empty text, content frame, then recycler view.
   */
  protected TrackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, FrameLayout contentFrame, EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
  }
}
