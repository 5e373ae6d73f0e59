/*
 * Binds the delete action of a device details item. The one button's click is routed to
 * DeviceDetailViewModel.confirmDelete through a reused DeviceClickListener. No fields are
 * observed, so the binding rebinds only after setDevice or invalidateAll. Bit 0x1 marks a new view
 * model and 0x2 a full rebind.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.DeviceDetailViewModel;

public class ItemDetailsBindBindingImpl extends DeviceActionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Kept across passes, so a new view model only retargets the existing listener.
     */
    private DeviceClickListener listener;
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ItemDetailsBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ItemDetailsBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; the action button comes from slot 1.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDevice((DeviceDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(DeviceDetailViewModel Device) {
        this.viewModel = Device;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;

        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DeviceDetailViewModel source = this.viewModel;
        long viewModelDirtyFlags = dirtyFlagsCopy & 0x3L;
        DeviceClickListener viewModelClickListener;

        // With a null view model no listener is created, and null is installed, which removes the
        // button's click handler.
        if (viewModelDirtyFlags != 0 && source != null) {
            DeviceClickListener currentListener = listener;
            if (currentListener == null) {
                currentListener = new DeviceClickListener();
                listener = currentListener;
            }
            viewModelClickListener = currentListener.setValue(source);
        } else {
            viewModelClickListener = null;
        }

        // Either dirty bit rebinds the click handler; no other view in this layout is bound.
        if (viewModelDirtyFlags != 0) {
            this.actionButton.setOnClickListener(viewModelClickListener);
        }
    }

    /**
     * Each click asks the view model to confirm deletion and passes along the clicked view.
     */
    public static class DeviceClickListener implements View.OnClickListener{
        private DeviceDetailViewModel device;
        /**
         * Returns null for a null device, so the result can go straight to setOnClickListener.
         */
        public DeviceClickListener setValue(DeviceDetailViewModel value) {
            this.device = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.device.confirmDelete(arg0);
        }
    }
}
