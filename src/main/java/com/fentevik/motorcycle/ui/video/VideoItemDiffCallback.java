package com.fentevik.motorcycle.ui.video;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Adapts two lists to a per-item callback. Every check is delegated with the items at the given
 * positions.
 */
public class VideoItemDiffCallback<T> extends DiffUtil.Callback {

    private List<T> oldItems;
    private List<T> newItems;
    private DiffUtil.ItemCallback<T> callback;

    /**
     * Without a callback, DefaultItemCallback is used.
     */
    public VideoItemDiffCallback(List<T> oldItems, List<T> newItems) {
        this(oldItems, newItems, new DefaultItemCallback<>());
    }

    public VideoItemDiffCallback(List<T> oldItems, List<T> newItems, DiffUtil.ItemCallback<T> callback) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.callback = callback;
    }

    @Override
    public int e() {
        return oldItems.size();
    }

    @Override
    public int d() {
        return newItems.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        return callback.b(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        return callback.a(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return callback.getChangePayload(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    /**
     * Fallback callback: b accepts every pair, while a compares items with equals.
     */
    public static class DefaultItemCallback<T> extends DiffUtil.ItemCallback<T> {

        @Override
        public boolean b(T oldItem, T newItem) {
            return true;
        }

        @Override
        public boolean a(T oldItem, T newItem) {
            // oldItem must not be null here.
            return oldItem.equals(newItem);
        }
    }
}
