/*
 * Extends the selectable list adapter so that binding the last data row asks an attached paging
 * view model to load more; the model starts a request only when it is not already loading.
 */
package com.fentevik.motorcycle.ui.base;

import app.recycler.BindingViewHolder;
import app.recycler.SelectableListAdapter;

public class AutoLoadAdapter<DATA> extends SelectableListAdapter<DATA> {
    private LoadMoreListViewModel<DATA> loadMoreListener;

    public AutoLoadAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bindDataViewHolder(BindingViewHolder holder, int position) {
        super.bindDataViewHolder(holder, position);
        // With no listener attached, binding is exactly the parent adapter's behaviour.
        if (loadMoreListener != null) {
            // Request the next page once the last item is bound.
            if (position == getDataCount() - 1) {
                loadMoreListener.loadIfIdle();
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListViewModel<DATA> listener) {
        loadMoreListener = listener;
    }
}
