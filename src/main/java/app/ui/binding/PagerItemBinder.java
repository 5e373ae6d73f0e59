/*
 * Holds the list that a BindingPagerAdapter pages through and answers its count, item and layout
 * queries. setItems moves the adapter's holder, acting as list-change callback, from an old
 * ObservableList to the new one so that edits reach the pager, then notifies the adapter. Each
 * page's layout comes from the item source when one is set, otherwise from the fixed layoutId.
 * bindItem passes the binding, source, list, position and lifecycle owner on to
 * ItemAdapter.bindItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapter.ItemAdapter;
import app.recycler.ItemTypeProvider;
import app.ui.pager.BindingPagerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * A pager adapter's items, item source and lifecycle owner: gives each page its layout (the
 * source's, else the adapter's one layout) and binds the page's item.
 */
public class PagerItemBinder<T> {
    private final BindingPagerAdapter<T> adapter;
    private final int layoutId;
    private List<T> items = Collections.emptyList();
    private ItemTypeProvider<T> itemSource;
    private LifecycleOwner lifecycleOwner;

    public PagerItemBinder(BindingPagerAdapter<T> adapter, int layoutId) {
        this.adapter = adapter;
        this.layoutId = layoutId;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is only read when a page is bound, so changing it does not rebind pages
        // already shown.
        lifecycleOwner = owner;
    }

    public void setItemSource(ItemTypeProvider<T> source) {
        if (source != itemSource) {
            itemSource = source;
            adapter.notifyDataSetChanged();
        }
    }

    public void setItems(List<T> items) {
        // The same instance is a no-op, which keeps the holder from being registered on one list
        // twice.
        if (items == this.items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(adapter.getHolder());
        }
        // null becomes an empty list, so getCount is 0.
        this.items = items == null ? Collections.emptyList() : items;
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).addOnListChangedCallback(adapter.getHolder());
        }
        adapter.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public int getLayoutId(int position) {
        // Uses two steps with a source: the item type from the list and position, then the layout
        // for that type.
        return itemSource == null ? layoutId : itemSource.getLayoutId(itemSource.getItemType(items, position));
    }

    public ViewDataBinding createBinding(ViewGroup container, int layoutId) {
        // Not attached to the container here; the caller has to add the page view itself.
        return DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutId, container, false);
    }

    public void bindItem(ViewDataBinding binding, int position) {
        ItemAdapter.bindItem(binding, itemSource, items, position, lifecycleOwner);
    }
}
