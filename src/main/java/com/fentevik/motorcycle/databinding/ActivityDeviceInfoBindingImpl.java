/*
 * Binds one RecyclerView to the items list and adapter of a DeviceDetailViewModel. setViewModel,
 * invalidateAll and changes to the observed list each set a dirty bit and request a rebind.
 * executeBindings then takes the bits, registers to watch the current list and passes the list and
 * adapter to the recycler adapter. A list change therefore reaches the view only through slot 0,
 * the registration made in executeBindings.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.ui.device.DeviceDetailViewModel;

import app.recycler.ItemTypeProvider;

/**
 * Binds a single RecyclerView. Bit 0x1 means the items list changed, 0x2 a new view model and 0x4
 * a full invalidate. 0x7 covers all three.
 */
public class ActivityDeviceInfoBindingImpl extends DeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final RecyclerView mboundView0;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 1 asks for one bound view; bindings[0] is the root RecyclerView, which the private
        // constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 is the items list, registered in executeBindings and
        // dispatched by onFieldChange.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItemsObservable((ObservableList<Object>) object
                        , fieldId);
        }
        return false;
    }

    /**
     * Any change to the list sets bit 0x1, which reruns the whole binding.
     */
    private boolean onChangeItemsObservable(ObservableList<Object> itemsObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, and 0x4 lies inside the 0x7 mask, so the next pass
            // rereads the view model and rebinds the list.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 68 is accepted; any other id returns false and the variable is ignored.
        if (68 == variableId) {
            setViewModel((DeviceDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DeviceDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock before the values are read. A setter that runs
            // during the pass sets its bit again and causes another pass.
            mDirtyFlags = 0;
        }
        DeviceDetailViewModel viewModel = this.viewModel;
        ObservableList items = null;
        ItemTypeProvider adapter = null;
        // With a null view model, items stays null and updateRegistration drops the previous
        // list's listener.
        if ((0x7L & dirtyFlags) != 0) {
            if (viewModel != null) {
                adapter = viewModel.adapter;
                items = viewModel.items;
            }
            updateRegistration(0, items);
        }
        // All three bits share one mask. For example, a list change alone (0x1) still passes 0x7 &
        // 0x1 != 0, so the list and adapter are bound again together.
        if ((0x7L & dirtyFlags) != 0) {
            RecyclerBindingAdapters.bindRecyclerView(this.mboundView0, items, adapter, null, null, 0);
        }
    }
}
