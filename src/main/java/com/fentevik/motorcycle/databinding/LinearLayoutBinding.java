/*
 * Keeps a three-view row in step with one observed DeviceFilterDetailItem. setViewModel registers
 * the item as local field 0, stores it, sets bit 0x1 and requests a rebind; a BR._all change from
 * the item sets the same bit. executeBindings takes the flags and clears them under the lock.
 * Then, when bit 0x1 or the invalidateAll bit 0x2 is set, it installs the root click listener and
 * refreshes the label and state texts.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.map.cluster2.DeviceFilterDetailItem;

/**
 * Binds a LinearLayout root to a DeviceFilterDetailItem so that a click on the root is forwarded
 * to the item's onItemClick; its two texts show the device's label and state.
 */
public class LinearLayoutBinding extends com.fentevik.motorcycle.databinding.ToolbarIncludeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView labelText;
    @NonNull
    private final android.widget.TextView stateText;
    // listeners
    private LinearLayoutBinding.ClickListener clickListener;

    public LinearLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private LinearLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 matches the single slot that setViewModel registers with
        // updateRegistration(0, ...). The three views are kept in private fields here rather than
        // passed to the superclass.
        super(bindingComponent, root, 1
        );
        // Indexes 0 to 2 of the array from mapBindings hold the root and the two text views, in
        // that order.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.stateText = (android.widget.TextView) bindings[2];
        this.stateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * A BR._all notification from the item sets bit 0x1 and returns true, so the base class
     * schedules a rebind; other field ids are ignored.
     */
    private boolean onModelChanged(DeviceFilterDetailItem Model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x2. Because 0x2 lies inside the 0x3 mask, the next pass
        // still refreshes everything.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((DeviceFilterDetailItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((DeviceFilterDetailItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeviceFilterDetailItem Model) {
        // Registering before the field is assigned moves the observation from any previous item to
        // the new one. A null item only unregisters.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        DeviceFilterDetailItem viewModel = this.viewModel;
        ClickListener viewModelOnItemClick = null;
        // Example: after setViewModel the flags are 0x1, and after invalidateAll they are 0x2.
        // Either one ANDed with 0x3 is nonzero, so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // one listener instance is reused across rebinds
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    viewModelOnItemClick = clickListener.setModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnItemClick);
            // With no item, both texts get null and the root gets a null click listener.
            TextViewBindingAdapter.setText(this.labelText, viewModel != null ? viewModel.getLabel() : null);
            // The state text receives the item's device, not the item itself.
            MapBindingAdapter.setStateTextSimple(this.stateText, viewModel != null ? viewModel.getDevice() : null);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private DeviceFilterDetailItem model;

        public ClickListener setModel(DeviceFilterDetailItem model) {
            this.model = model;
            // Returning null for a null model means the root's click listener is cleared instead
            // of pointing at nothing.
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Only installed through setModel with a non-null model, so the model is present when
            // a click arrives.
            model.onItemClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
