package com.fentevik.motorcycle.databinding;

import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ObservableList over a replaceable List. It is updated either by a whole swap (setItems) or by
 * dispatching DiffUtil ranges to listeners.
 */
public class ObservableDiffList<T> extends AbstractList<T> implements ObservableList<T> {
    public interface ItemCallback<T> {
        boolean areItemsTheSame(T oldItem, T newItem);

        boolean areContentsTheSame(T oldItem, T newItem);
    }

    private final Object lock = new Object();
    private final ItemCallback<T> callback;
    private final boolean detectMoves;

    /**
     * Starts empty, not null, so size and get work before any set call.
     */
    private List<T> items = Collections.emptyList();
    private final ListChangeRegistry listeners = new ListChangeRegistry();
    private final ListUpdateNotifier updateCallback = new ListUpdateNotifier();

    public ObservableDiffList(ItemCallback<T> callback) {
        // detectMoves defaults to true.
        this(callback, true);
    }

    public ObservableDiffList(ItemCallback<T> callback, boolean detectMoves) {
        this.callback = callback;
        this.detectMoves = detectMoves;
    }

    private DiffUtil.DiffResult buildDiff(final List<T> oldList, final List<T> newList) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean a(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);

                return callback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean b(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);

                return callback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public int d() {
                // A null new list counts as empty, so a and b are never asked for its items.
                return newList != null ? newList.size() : 0;
            }

            @Override
            public int e() {
                return oldList.size();
            }
        }, detectMoves);
    }

    public DiffUtil.DiffResult calculateDiff(List<T> newItems) {
        List<T> oldItems;
        synchronized (lock) {
            // The copy is taken under the lock, so the diff runs on a snapshot even if items is
            // replaced meanwhile.
            oldItems = new ArrayList<T>(items);
        }
        return buildDiff(oldItems, newItems);
    }

    public void setItems(List<T> newItems) {
        items = newItems;
        listeners.q(this);
     }

    /**
     * result must come from calculateDiff against the items present now, and newItems must be the
     * list it was computed for. Otherwise the dispatched ranges do not match the list.
     */
    public void setItemsAndDispatch(List<T> newItems, DiffUtil.DiffResult result) {
        synchronized (lock) {
            items = newItems;
        }

        result.d(updateCallback);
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
    public void a(ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.j(callback);
    }

    @Override
    public void u0(ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.a(callback);
    }

    class ListUpdateNotifier implements ListUpdateCallback {
        @Override
        public void a(int from, int to) {
            // Moves are reported one item at a time.
            listeners.t(ObservableDiffList.this, from, to, 1);
        }

        @Override
        public void b(int position, int count) {
            // Only b and c bump modCount; a and d leave it unchanged.
            modCount += 1;
            listeners.s(ObservableDiffList.this, position, count);
        }

        @Override
        public void c(int position, int count) {
            modCount += 1;
            listeners.u(ObservableDiffList.this, position, count);
        }

        @Override
        public void d(int position, int count, Object payload) {
            listeners.r(ObservableDiffList.this, position, count);
        }
    }
}
