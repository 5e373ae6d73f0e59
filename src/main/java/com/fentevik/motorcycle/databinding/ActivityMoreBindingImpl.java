/*
 * Shows a DeviceActionMenu view model's items in a RecyclerView laid out as a three-column grid,
 * with inset padding applied to the root ConstraintLayout. Dirty flags drive the rebinding: bit 1
 * marks a new view model and bit 2 marks a full invalidation. executeBindings copies and clears
 * the flags under the lock, then applies each part only when its bits are set. For example, after
 * setViewModel alone the flags are 1, so the list is rebound but the grid and insets are not
 * reapplied.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;

import java.util.List;

import app.recycler.ItemTypeProvider;
import app.recycler.LayoutManagers;
import app.util.WindowInsetsUtil;

public class ActivityMoreBindingImpl extends RecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views: index 0 is the root ConstraintLayout and index 1 is the
        // RecyclerView passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // Starting at -1 keeps every bit dirty until invalidateAll below replaces the flags with
        // 2.
        this.mDirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing it replaces any pending view-model bit, but bit 2
            // passes the mask 3 check too, so the list is still rebound.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 68 is recognised; any other id returns false so the caller knows
        // nothing was stored.
        if (68 == variableId) {
            setViewModel((DeviceActionMenu) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DeviceActionMenu ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id 68 that setVariable accepts.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ItemTypeProvider itemBinding;
        List items;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceActionMenu viewModel = this.mViewModel;
        // Mask 3 matches either a new view model or a full invalidation. A null view model binds
        // null items and a null adapter.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                items = viewModel.items;
                itemBinding = viewModel.adapter;
            } else {
                items = null;
                itemBinding = null;
            }
        } else {
            items = null;
            itemBinding = null;
        }
        // The layout manager and insets are set only on a full invalidation, so replacing the view
        // model does not create a new grid manager.
        if ((dirtyFlags & 2) != 0) {
            RecyclerBindingAdapters.setLayoutManager(this.recyclerView, LayoutManagers.createGridLayoutManager(3));
            WindowInsetsUtil.applyInsetPadding(this.mboundView0, true);
        }
        if ((dirtyFlags & 3) != 0) {
            RecyclerBindingAdapters.bindRecyclerView(this.recyclerView, items, itemBinding, null, null, 0);
        }
    }
}
