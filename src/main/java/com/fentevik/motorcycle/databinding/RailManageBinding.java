/*
 * Binds a constraint-layout screen whose content frame, list and empty-state text view are located
 * by id and handed to the superclass. Each of its three setVariable targets only stores a
 * reference: no dirty bit is set and no rebind is requested. executeBindings just clears the
 * flags, so no model value is pushed into the views here.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.widget.recycle.EmptyRecyclerView;

import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;

public class RailManageBinding extends TrackListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to slot 1, 2 or 3 of the array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fl_rail_content, 1);
        sViewsWithIds.put(R.id.rv_rail_manage, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    public RailManageBinding(DataBindingComponent component, View view) {
        // Four slots: the root plus the three id-mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private RailManageBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot order differs from parameter order: the text view in slot 3 comes first, then the
        // frame in slot 1 and the list in slot 2.
        super(component, view, 0, (TextView) objects[3], (FrameLayout) objects[1], (EmptyRecyclerView) objects[2]);
        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is ever set, and executeBindings reads none of the bits; the flags only
            // affect hasPendingBindings.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Each of the three variable ids routes to a setter by type; an unknown id returns false
        // and stores nothing.
        if (2 == variableId) {
            setRailList((ListLoadViewModel) value);
        }
        else if (68 == variableId) {
            setRailManager((ListLoadingState) value);
        }
        else if (6 == variableId) {
            setRailContent((LoadMoreListViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRailList(ListLoadViewModel railList) {
        this.railList = railList;
    }

    public void setRailContent(LoadMoreListViewModel railContent) {
        this.railContent = railContent;
    }

    public void setRailManager(ListLoadingState railManager) {
        this.railManager = railManager;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
