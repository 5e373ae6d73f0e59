package pager;

import androidx.databinding.ObservableList;

import adapter.ItemAdapter;

/**
 * A pager adapter over an item list; getHolder is the callback that follows an observable list.
 */
public interface ItemPagerAdapter<T> extends ItemAdapter<T> {

    ObservableList.OnListChangedCallback<ObservableList<T>> getHolder();

    /** Marks a pager adapter whose pages are its items. */
    interface PagerSelectionListener<T> {
    }
}
