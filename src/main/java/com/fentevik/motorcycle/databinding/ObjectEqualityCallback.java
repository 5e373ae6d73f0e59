package com.fentevik.motorcycle.databinding;

import java.util.Objects;

public class ObjectEqualityCallback implements ObservableDiffList.ItemCallback<Object> {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Any two items count as the same item. Only Objects.equals in areContentsTheSame tells them
        // apart, and it returns true for two nulls.
        return true;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
