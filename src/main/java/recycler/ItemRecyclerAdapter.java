/*
 * Backs a RecyclerView with a list and an item type provider: the provider picks each row's view
 * type and layout, rows are inflated as data bindings, and ItemAdapter.bindItem binds them with
 * the current lifecycle owner. When the list is an ObservableList, a change reported on it rebinds
 * every row. No rows are shown until an item source is set.
 */
package recycler;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapter;
import app.recycler.BindingViewHolder;
import app.recycler.ItemTypeProvider;

import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose rows are the bindings of the item source's layouts, inflated in the
 * given theme (0: the parent's). An observable item list is followed.
 */
public class ItemRecyclerAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> implements ItemAdapter<T> {
    private final int theme;
    private final ObservableListCallbackBase<ObservableList<T>> listCallback = new ObservableListCallbackBase<ObservableList<T>>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }
    };
    private List<T> items = Collections.emptyList();
    private ItemTypeProvider<T> itemSource;
    private LifecycleOwner lifecycleOwner;

    public ItemRecyclerAdapter(int theme) {
        this.theme = theme;
    }

    @Override
    public void setItems(List<T> items) {
        // Passing the same list instance again does nothing, so its callback is never registered
        // twice.
        if (items == this.items) {
            return;
        }
        // The callback is removed from the previous list, so that list no longer drives this
        // adapter.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(listCallback);
        }
        // null becomes an empty list, so items is never null.
        this.items = items == null ? Collections.emptyList() : items;
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).addOnListChangedCallback(listCallback);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItemSource(ItemTypeProvider<T> source) {
        if (source != itemSource) {
            itemSource = source;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @Override
    public int getItemCount() {
        // Zero while no item source is set, so getItemViewType and onCreateViewHolder, which both
        // call itemSource, are not called for any position.
        return itemSource == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemSource.getItemType(items, position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // theme 0 keeps the parent's context; any other value wraps it so rows inflate in that
        // theme.
        Context context = theme == 0 ? parent.getContext() : new ContextThemeWrapper(parent.getContext(), theme);
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                itemSource.getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ItemAdapter.bindItem(holder.binding, itemSource, items, position, lifecycleOwner);
    }
}
