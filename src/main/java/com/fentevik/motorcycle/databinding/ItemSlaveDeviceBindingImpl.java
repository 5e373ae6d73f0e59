/*
 * Fills a slave-device row from a SlaveDeviceListFragment.SlaveDeviceItem. The detail's GPS text
 * goes to nameText, and the device's name and id go to valueText and unitText. The device itself
 * goes to statusText through MapBindingAdapter, and the item's enabled flag drives checkedIcon.
 * Bit 0x1 means enabled changed, 0x2 a new item, and 0x4 a full rebind. Clicks on checkedIcon
 * reach the item's onItemClick, and clicks on the row reach onToggleClick.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.device.DeviceStatus;
import com.fentevik.motorcycle.ui.device.SlaveDeviceListFragment;
import com.fentevik.motorcycle.widget.CheckedImageView;

public class ItemSlaveDeviceBindingImpl extends ItemSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public ItemSlaveDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root 0, checkedIcon 1, unitText 2, valueText 3, statusText 4, nameText 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ItemSlaveDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item's enabled flag, in slot 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (CheckedImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.checkedIcon.setTag(null);
        this.unitText.setTag(null);
        this.statusText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Both listeners are created on the first bind and then rebound to each new item.
     */
    private ItemClickListener itemClickListener;
    private ItemActionListener itemActionListener;
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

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
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        // Only a whole-object change of the flag marks 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDeviceModel((SlaveDeviceListFragment.SlaveDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setDeviceModel(SlaveDeviceListFragment.SlaveDeviceItem DeviceModel) {
        this.viewModel = DeviceModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies this binding's own listeners with id 28.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SlaveDeviceListFragment.SlaveDeviceItem viewModel = this.viewModel;
        ObservableBoolean viewModelEnabled = null;
        String viewModelGetDetailGpsText = null;
        Device viewModelGetDevice = null;
        boolean viewModelEnabledGet = false;
        String viewModelGetDeviceName = null;
        String viewModelGetDeviceId = null;
        ItemSlaveDeviceBindingImpl.ItemActionListener viewModelItemActionListener = null;
        DeviceStatus viewModelGetDetail = null;
        ItemSlaveDeviceBindingImpl.ItemClickListener viewModelItemClickListener = null;
        // Example: toggling enabled sets 0x1, so this mask is non-zero but 0x1 & 0x6 is zero, and
        // texts and listeners stay while only the checked state is refreshed.
        long dirtyFlagsAndDirtyFlags0x7Ll = (dirtyFlags & 0x7L);
        if (dirtyFlagsAndDirtyFlags0x7Ll != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            if (this.itemClickListener == null) {
                                this.itemClickListener = new ItemSlaveDeviceBindingImpl.ItemClickListener();
                            }
                            // The item is non-null here, so bind returns the listener itself. With
                            // no item, both locals stay null and both click handlers are cleared.
                            viewModelItemClickListener = this.itemClickListener.bind(viewModel);
                            if (this.itemActionListener == null) {
                                this.itemActionListener = new ItemSlaveDeviceBindingImpl.ItemActionListener();
                            }
                            viewModelItemActionListener = this.itemActionListener.bind(viewModel);
                            viewModelGetDetail = viewModel.getDetail();
                            viewModelGetDevice = viewModel.getDevice();
                        }
                        // A null detail yields null GPS text instead of a call on null.
                        viewModelGetDetailGpsText = (viewModelGetDetail != null) ? viewModelGetDetail.getGpsText() : null;
                            // With no device, name and id stay null, and statusText's adapter
                            // receives a null device.
                            if (viewModelGetDevice != null) {
                                viewModelGetDeviceName = viewModelGetDevice.getName();
                                viewModelGetDeviceId = viewModelGetDevice.getDeviceId();
                            }
                }
                if (viewModel != null) {
                    viewModelEnabled = viewModel.enabled;
                }
            // Slot 0 is re-pointed at the current item's enabled flag, so a previous item's flag
            // stops triggering rebinds.
            updateRegistration(0, viewModelEnabled);
                // No item or flag shows as unchecked.
                viewModelEnabledGet = (viewModelEnabled != null) ? viewModelEnabled.get() : false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelGetDetailGpsText);
            TextViewBindingAdapter.setText(this.valueText, viewModelGetDeviceName);
            this.checkedIcon.setOnClickListener(viewModelItemActionListener);
            TextViewBindingAdapter.setText(this.unitText, viewModelGetDeviceId);
            // statusText receives the whole Device object, and MapBindingAdapter derives the text
            // from it.
            MapBindingAdapter.setStateTextSimple(this.statusText, viewModelGetDevice);
            this.root.setOnClickListener(viewModelItemClickListener);
        }
        if (dirtyFlagsAndDirtyFlags0x7Ll != 0) {
            this.checkedIcon.setChecked(viewModelEnabledGet);
        }
    }
/**
 * Installed on checkedIcon by executeBindings; it forwards clicks to onItemClick.
 */
public static class ItemActionListener implements View.OnClickListener{
    private SlaveDeviceListFragment.SlaveDeviceItem device;
    
    public ItemActionListener bind(SlaveDeviceListFragment.SlaveDeviceItem value) {
            this.device = value;
        // Returns null for a null item, so no click handler is installed.
        return (value == null) ? null : this;
    }
        
    @Override
    public void onClick(View arg0) {
                // Attached only when bound to a non-null item, so device is set whenever a click
                // arrives.
                this.device.onItemClick(arg0);
    }
}
/**
 * Installed on the row root; it forwards clicks to onToggleClick.
 */
public static class ItemClickListener implements View.OnClickListener{
    private SlaveDeviceListFragment.SlaveDeviceItem device;
    
    public ItemClickListener bind(SlaveDeviceListFragment.SlaveDeviceItem value) {
            this.device = value;
        return (value == null) ? null : this;
    }
        
    @Override
    public void onClick(View arg0) {
                this.device.onToggleClick(arg0);
    }
}
}
