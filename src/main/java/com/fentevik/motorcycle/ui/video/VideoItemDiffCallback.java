/*
 * Lets DiffUtil compare two lists of any element type by passing each position pair to a
 * DiffUtil.ItemCallback. Items are looked up by index in the old and new lists. The two-argument
 * constructor uses DefaultItemCallback.
 */
package com.fentevik.motorcycle.ui.video;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class VideoItemDiffCallback<T> extends DiffUtil.Callback {

    /**
     * Both lists are kept by reference, not copied, so they must not change while DiffUtil is
     * calculating.
     */
    private List<T> oldItems;
    private List<T> newItems;
    private DiffUtil.ItemCallback<T> callback;

    public VideoItemDiffCallback(List<T> oldItems, List<T> newItems) {
        this(oldItems, newItems, new DefaultItemCallback<>());
    }

    public VideoItemDiffCallback(List<T> oldItems, List<T> newItems, DiffUtil.ItemCallback<T> callback) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.callback = callback;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return callback.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return callback.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DefaultItemCallback doesn't override getChangePayload, so with it the library default,
        // null, is returned.
        return callback.getChangePayload(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    /**
     * Fallback callback: every pair has the same contents, while items are compared with equals.
     */
    public static class DefaultItemCallback<T> extends DiffUtil.ItemCallback<T> {

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            // Returning true means a matched item is never reported as changed. Only insertions,
            // removals and moves come out of the diff.
            return true;
        }

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            // equals is called on oldItem, so oldItem must not be null.
            return oldItem.equals(newItem);
        }
    }
}
