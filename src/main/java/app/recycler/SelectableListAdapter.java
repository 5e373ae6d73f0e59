/*
 * Shows a list of items as rows of one data-bound layout, with an optional load-more row after
 * them. setItems swaps the list, moving a change callback from an old ObservableList to a new one
 * so that edits to the list refresh the rows. getDataCount, getDataViewType, createDataViewHolder
 * and bindDataViewHolder all read the current list and agree on one split: positions below
 * items.size() are items, and the one after them is load-more. Selection is handed to the
 * inherited choice manager through the tracker methods.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.BR;

import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-layout list adapter: each row inflates layoutRes and gets its item as the binding's
 * "item" variable. An optional load-more row follows the items while load-more is enabled, and an
 * ItemSelectionTracker (the ComplexAdapter's choice manager) marks selected rows.
 */
public class SelectableListAdapter<T> extends ComplexAdapter<BindingViewHolder> {
    private static final int TYPE_LOAD_MORE = 1993;

    private final int layoutRes;
    private List<T> items = new ArrayList<>();
    private View loadMoreView;
    private boolean loadMoreEnabled = true;
    private ObservableListCallbackBase<ObservableList<T>> itemsCallback;

    public SelectableListAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Detach from the list being replaced first, so that later edits to it no longer refresh
        // this adapter.
        if (this.items instanceof ObservableList && itemsCallback != null) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(itemsCallback);
        }
        this.items = items == null ? new ArrayList<>() : items;
        if (items instanceof ObservableList) {
            itemsCallback = new ObservableListCallbackBase<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    // A callback still registered on a list that was since replaced is ignored,
                    // because only the current list may trigger a refresh.
                    if (sender == SelectableListAdapter.this.items) {
                        notifyDataSetChanged();
                    }
                }
            };
            ((ObservableList<T>) items).addOnListChangedCallback(itemsCallback);
        }
        // Refresh in every case, also for a plain list, which has no callback of its own.
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public void setSelectable(boolean selectable) {
        // true installs a new single-choice tracker, replacing any tracker set before; false
        // passes null.
        setSelectionTracker(selectable ? new ItemSelectionTracker(AbsListView.CHOICE_MODE_SINGLE) : null);
    }

    public ItemSelectionTracker getSelectionTracker() {
        return getChoiceManager();
    }

    public void setSelectionTracker(ItemSelectionTracker tracker) {
        setChoiceManager(tracker);
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    private boolean showsLoadMore() {
        // An empty list gets no load-more row, so it shows zero rows. With 20 items, load-more
        // enabled and a view set, getDataCount is 21 and position 20 is the load-more row.
        return loadMoreEnabled && loadMoreView != null && !items.isEmpty();
    }

    @Override
    public int getDataCount() {
        return items.size() + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getDataViewType(int position) {
        // Every item row has view type 0; only positions past the items get the load-more type.
        return position >= items.size() ? TYPE_LOAD_MORE : 0;
    }

    @Override
    public BindingViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // The load-more view is the root of its own binding (see PtrListBinder); it moves into
            // the frame of the holder being bound.
            return new BindingViewHolder(newFixedViewFrame(parent), DataBindingUtil.getBinding(loadMoreView));
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void bindDataViewHolder(BindingViewHolder holder, int position) {
        // Uses the same split as getDataViewType: an item is bound through the binding's item
        // variable, and otherwise the shared loadMoreView goes to placeFixedView with this
        // holder's frame.
        if (position < items.size()) {
            holder.binding.setVariable(BR.item, items.get(position));
            holder.binding.executePendingBindings();
        } else {
            placeFixedView((ViewGroup) holder.itemView, loadMoreView);
        }
    }
}
