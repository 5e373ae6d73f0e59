/*
 * Binds a DeviceTypeSelector to a four-column RecyclerView grid inside a LinearLayout. Setting the
 * model sets dirty bit 1 and schedules a rebind, while invalidateAll sets bit 2. executeBindings
 * takes and clears the flags under the lock. It installs spacing, edge decoration and the grid
 * layout manager only when bit 2 is set, and it hands the model's items and adapter to the grid
 * when either bit is set. No observable fields are watched, so later changes inside the model
 * reach the grid only when the model is set again.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;

import java.util.List;

import app.recycler.GridEdgeDecoration;
import app.recycler.LayoutManagers;
import app.recycler.GridSpacingItemDecoration;
import app.recycler.ItemTypeProvider;

public class ImageGridBinding extends DeviceViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title's id to slot 2 of the array that mapBindings fills; slots 0 and 1 hold the
     * root and the grid.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private final RecyclerView imageGrid;

    /**
     * Bit 1 marks a model change and bit 2 a full rebind; starting at -1 marks everything dirty
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.selectImageGridTitle, 2);
    }

    public ImageGridBinding(DataBindingComponent component, View view) {
        // Three slots are mapped: the root, the grid and the title.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageGridBinding(DataBindingComponent component, View view, Object[] objects) {
        // There are no observed local fields, and the title view is handed to the superclass.
        super(component, view, 0, (TextView) objects[2]);
        mboundView0 = (LinearLayout) objects[0];
        mboundView0.setTag(null);
        imageGrid = (RecyclerView) objects[1];
        imageGrid.setTag(null);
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
            // This assigns rather than ORs, so a pending bit 1 is dropped; bit 2 still covers it
            // because the model is tested against mask 3.
            mDirtyFlags = 2L;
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
        // Only this variable id is accepted; any other id returns false, so the caller learns that
        // the binding did not take the value.
        if (68 == variableId) {
            setDeviceViewModel((DeviceTypeSelector) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceViewModel(DeviceTypeSelector deviceViewModel) {
        this.deviceViewModel = deviceViewModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceTypeSelector deviceViewModel = this.deviceViewModel;
        // Mask 3 means a model change or a full rebind. For example, dirtyFlags 2 from
        // invalidateAll gives 2 here, so the grid is filled even though the model bit is clear.
        long deviceViewModelDirty = dirtyFlags & 3L;
        List deviceViewModelItems;
        ItemTypeProvider deviceViewModelTypeProvider;

        if (deviceViewModelDirty != 0 && deviceViewModel != null) {
            deviceViewModelTypeProvider = deviceViewModel.adapter;
            deviceViewModelItems = deviceViewModel.items;
        } else {
            // This branch runs when nothing relevant is dirty or the model is null; with a null
            // model the grid is bound with null items and a null provider.
            deviceViewModelItems = null;
            deviceViewModelTypeProvider = null;
        }

        // Spacing, edge decoration and a four-column grid are only set up on a full rebind.
        if ((dirtyFlags & 2L) != 0) {
            RecyclerBindingAdapters.addItemDecoration(imageGrid, GridSpacingItemDecoration.create(0.0f, imageGrid.getResources().getDimension(R.dimen.grid_device_image_spacing_v), true));
            RecyclerBindingAdapters.addDividerDecoration(imageGrid, GridEdgeDecoration.createUniform(imageGrid.getResources().getDimension(R.dimen.grid_device_image_width), 0.0f, true));
            RecyclerBindingAdapters.setLayoutManager(imageGrid, LayoutManagers.createGridLayoutManager(4));
        }

        if (deviceViewModelDirty != 0) {
            RecyclerBindingAdapters.bindRecyclerView(this.imageGrid, deviceViewModelItems, deviceViewModelTypeProvider, null, null, 0);
        }
    }
}
