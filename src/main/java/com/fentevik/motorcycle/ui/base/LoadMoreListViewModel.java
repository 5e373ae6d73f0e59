/*
 * List view model that grows page by page: each load appends to items, and loadIfIdle asks for the
 * next page only when nothing blocks it.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import java.util.List;

public abstract class LoadMoreListViewModel<ITEM> extends ListLoadViewModel<ITEM> {

    public final ObservableBoolean loadingMore = new ObservableBoolean(false);

    public LoadMoreListViewModel(ObservableList<ITEM> items) {
        super(items);
    }

    @Override
    protected void onLoaded(List<ITEM> value) {
        items.addAll(value);
    }

    @Override
    public void load() {
        super.load();
    }

    /**
     * 加载更多
     *
     * @return 当前没有处于加载更多状态，有数据，也不处在加载中
     */
    @Override
    public boolean loadIfIdle() {
        // With no items, noData is true and nothing is requested, so the first page has to come
        // from load.
        if (!loadingMore.get() && !noData.get() && !loading.get()) {
            load();
            return true;
        }
        return false;
    }

}
