/*
 * Routes every kind of change that an observable list reports, whether a range was changed,
 * inserted, moved or removed, to the single onChanged(sender). Subclasses therefore react to any
 * change in one place. The position and count arguments are dropped and never reach onChanged.
 */
package com.fentevik.motorcycle.databinding;

import androidx.databinding.ObservableList;

public abstract class ObservableListCallbackBase<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {

    @Override
    public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    /**
     * This is the one method subclasses must supply, and each range callback above ends here.
     */
    @Override
    public abstract void onChanged(T sender);
}
