/*
 * Load view model for a list: loaded rows go into the observable items, and noData tracks whether
 * the list is empty.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.fentevik.motorcycle.databinding.CallbackRegistry;

import java.util.List;

public abstract class ListLoadViewModel<ITEM> extends LoadStateViewModel<List<ITEM>> {

    public final ObservableList<ITEM> items;

    public ListLoadViewModel() {
        this(new ObservableArrayList<ITEM>());
    }

    public ListLoadViewModel(ObservableList<ITEM> items) {
        this.items = items;
        // The wrapped items list is noData's dependency, and noData reads true for an empty list.
        noData = new ObservableBoolean(CallbackRegistry.wrapObservableList(items)) {
            @Override
            public boolean get() {
                return (items.size() == 0);
            }
        };
    }

    @Override
    protected void onLoaded(List<ITEM> value) {
        // Clearing first makes each load replace the rows, so an empty result leaves no rows.
        items.clear();
        items.addAll(value);
    }
}
