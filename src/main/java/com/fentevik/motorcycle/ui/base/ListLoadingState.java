/*
 * Holds a list's items together with the view model that loads it and an optional load-more view
 * model, both assigned by callers. createItems may be overridden to supply another list type.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public class ListLoadingState<DATA> extends ListViewModelBase {
    public final ObservableList<DATA> items = createItems();
    public ListLoadViewModel<DATA> listViewModel;
    public LoadMoreListViewModel<DATA> loadMoreViewModel;

    protected ObservableList<DATA> createItems() {
        return new ObservableArrayList<>();
    }

    @Deprecated
    public void reset() {

        listViewModel.dispose();
        if (loadMoreViewModel != null) {
            loadMoreViewModel.dispose();
        }

    }
}
