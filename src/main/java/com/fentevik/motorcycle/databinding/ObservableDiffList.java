/*
 * Exposes a replaceable backing list as an ObservableList and turns each replacement into change
 * notices for registered callbacks. setItems swaps the list and reports a whole-list change. The
 * pair calculateDiff then setItemsAndDispatch first diffs a copy of the current items against the
 * new list with DiffUtil and the ItemCallback. It then swaps the list and replays the diff through
 * ListUpdateNotifier as insert, remove, move and change events. The result given to
 * setItemsAndDispatch has to describe the change from the items present at that moment, since its
 * positions refer to that old list.
 */
package com.fentevik.motorcycle.databinding;

import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObservableDiffList<T> extends AbstractList<T> implements ObservableList<T> {
    /**
     * areItemsTheSame decides which old and new entries count as the same item; areContentsTheSame
     * decides whether such a pair gets a change notice.
     */
    public interface ItemCallback<T> {
        boolean areItemsTheSame(T oldItem, T newItem);

        boolean areContentsTheSame(T oldItem, T newItem);
    }

    private final Object lock = new Object();
    private final ItemCallback<T> callback;
    private final boolean detectMoves;

    private List<T> items = Collections.emptyList();
    private final ListChangeRegistry listeners = new ListChangeRegistry();
    private final ListUpdateNotifier updateCallback = new ListUpdateNotifier();

    public ObservableDiffList(ItemCallback<T> callback) {
        this(callback, true);
    }

    /**
     * detectMoves is passed straight to DiffUtil; the one-argument constructor turns it on.
     */
    public ObservableDiffList(ItemCallback<T> callback, boolean detectMoves) {
        this.callback = callback;
        this.detectMoves = detectMoves;
    }

    private DiffUtil.DiffResult buildDiff(final List<T> oldList, final List<T> newList) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);

                return callback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);

                return callback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public int getNewListSize() {
                // A null new list counts as empty, so its items are never asked for.
                return newList != null ? newList.size() : 0;
            }

            @Override
            public int getOldListSize() {
                return oldList.size();
            }
        }, detectMoves);
    }

    public DiffUtil.DiffResult calculateDiff(List<T> newItems) {
        List<T> oldItems;
        synchronized (lock) {
            // The copy is made under the lock, so the diff works on a snapshot that a later swap
            // cannot alter; the diff itself runs outside the lock.
            oldItems = new ArrayList<T>(items);
        }
        return buildDiff(oldItems, newItems);
    }

    public void setItems(List<T> newItems) {
        items = newItems;
        // This reports a change without positions, so listeners must treat the whole list as
        // changed.
        listeners.notifyChanged(this);
     }

    public void setItemsAndDispatch(List<T> newItems, DiffUtil.DiffResult result) {
        synchronized (lock) {
            items = newItems;
        }

        // Example: with items compared by identity, going from [A, B] to [B, C] yields one removal
        // and one insertion, so callbacks get notifyRemoved and notifyInserted and modCount rises
        // by 2.
        result.dispatchUpdatesTo(updateCallback);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public void removeOnListChangedCallback(ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.remove(callback);
    }

    @Override
    public void addOnListChangedCallback(ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.add(callback);
    }

    /**
     * Turns DiffUtil's update callbacks into ListChangeRegistry notices with the outer list as
     * sender.
     */
    class ListUpdateNotifier implements ListUpdateCallback {
        @Override
        public void onMoved(int from, int to) {
            // onMoved carries no count, so each move is reported as a single item.
            listeners.notifyMoved(ObservableDiffList.this, from, to, 1);
        }

        @Override
        public void onInserted(int position, int count) {
            // Only insertions and removals bump modCount; moves and changes leave it unchanged.
            modCount += 1;
            listeners.notifyInserted(ObservableDiffList.this, position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            modCount += 1;
            listeners.notifyRemoved(ObservableDiffList.this, position, count);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // The payload is dropped; listeners learn only the position and count.
            listeners.notifyChanged(ObservableDiffList.this, position, count);
        }
    }
}
