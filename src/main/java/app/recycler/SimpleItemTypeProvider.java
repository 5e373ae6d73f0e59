/*
 * Supplies ItemTypeProvider defaults: the view type is itself the layout id, with no binding
 * variable and no extra data, leaving getItemType to subclasses.
 */
package app.recycler;

import android.util.SparseArray;

import app.util2.Defaults;

public abstract class SimpleItemTypeProvider<T> implements ItemTypeProvider<T> {
    @Override
    public SparseArray<Object> getExtraData(int viewType) {
        return null;
    }

    @Override
    public int getVariableId(int viewType) {
        return Defaults.NO_VARIABLE;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType;
    }
}
