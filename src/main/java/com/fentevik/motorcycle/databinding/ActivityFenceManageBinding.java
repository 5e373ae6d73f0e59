/*
 * Abstract data-binding base for a refreshable list screen. It keeps final references to an
 * empty-state text, a loading container, a refresh frame and a recycler view. It also holds three
 * protected state holders that subclasses assign.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.widget.recycle.EmptyRecyclerView;

import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class ActivityFenceManageBinding extends ViewDataBinding {
  /**
   * Field names and holder types do not pair up (mLoadState holds a ListLoadViewModel), so go by the
   * type when wiring them.
   */
  protected LoadMoreListViewModel mPageState;

  protected ListLoadViewModel mLoadState;

  protected ListLoadingState mRefreshState;

  public final TextView emptyText;

  public final FrameLayout loadingContainer;

  public final PtrClassicFrameLayout refreshLayout;

  public final EmptyRecyclerView recyclerView;

  /**
   * Forwards the binding component, root and observed local field count to ViewDataBinding, then
   * stores the four views exactly as passed. A subclass supplies them from its mapped view array,
   * so the argument order must match the parameter order.
   */
  protected ActivityFenceManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, FrameLayout loadingContainer, PtrClassicFrameLayout refreshLayout,
      EmptyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.loadingContainer = loadingContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
