/*
 * Binds a DeviceTypeSelector.TypeOption to a frame and a CheckedImageView. The frame shows the
 * option's icon as its background, and the image mirrors the option's selected flag. Bit 0x1 means
 * selected changed, 0x2 a new option, and 0x4 a full rebind. The icon and click handler are redone
 * only for 0x2 or 0x4, while the checked state is refreshed for any bit. Clicks on the frame reach
 * the option's onSelect through one reusable CheckClickListener.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;
import com.fentevik.motorcycle.widget.CheckedImageView;

public class DeviceCheckBinding extends ItemDeviceImgBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public DeviceCheckBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root frame at 0 and the checked image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private DeviceCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.checkedImage = (CheckedImageView) bindings[1];
        this.checkedImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Created on the first bind, then rebound to each new option instead of being recreated.
     */
    private CheckClickListener clickListener;
    private long dirtyFlags = -1L;
    private final FrameLayout root;
    private final CheckedImageView checkedImage;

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
            // 0x4 lies in both masks, 0x7 and 0x6, used by executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        // Only a whole-object change of the selected flag marks 0x1; other field ids return false.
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
            setDevice((DeviceTypeSelector.TypeOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setDevice(DeviceTypeSelector.TypeOption Device) {
        this.deviceItemInfo = Device;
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
        DeviceTypeSelector.TypeOption deviceItemInfo = this.deviceItemInfo;
        ObservableBoolean deviceItemInfoSelected = null;
        boolean deviceItemInfoSelectedGet = false;
        DeviceCheckBinding.CheckClickListener deviceItemInfo$_local_deviceCheckBindingCheckClickListener = null;
        Drawable deviceItemInfoIcon = null;
        // Example: toggling selected sets only 0x1, and 0x1 & 0x6 is zero, so the icon and
        // listener stay as they are and only the checked state is re-read.
        long dirtyFlagsAndDirtyFlags0x7Ll = (dirtyFlags & 0x7L);
        if (dirtyFlagsAndDirtyFlags0x7Ll != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                        if (deviceItemInfo != null) {
                            deviceItemInfoIcon = deviceItemInfo.getIcon(this.getRoot().getContext());
                            if (this.clickListener == null) {
                                this.clickListener = new DeviceCheckBinding.CheckClickListener();
                            }
                            // The option is non-null here, so bind returns the listener itself.
                            // With a null option the local stays null and the frame's click
                            // handler is cleared.
                            deviceItemInfo$_local_deviceCheckBindingCheckClickListener = this.clickListener.bind(deviceItemInfo);
                        }
                }
                if (deviceItemInfo != null) {
                    deviceItemInfoSelected = deviceItemInfo.selected;
                }
            // Slot 0 now watches the current option's selected flag, so changes on a previously
            // bound option no longer mark this binding dirty.
            updateRegistration(0, deviceItemInfoSelected);
                // A null option or flag shows as unchecked.
                deviceItemInfoSelectedGet = (deviceItemInfoSelected != null) ? deviceItemInfoSelected.get() : false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.root, deviceItemInfoIcon);
            this.root.setOnClickListener(deviceItemInfo$_local_deviceCheckBindingCheckClickListener);
        }
        if (dirtyFlagsAndDirtyFlags0x7Ll != 0) {
            this.checkedImage.setChecked(deviceItemInfoSelectedGet);
        }
    }
public static class CheckClickListener implements View.OnClickListener{
    private DeviceTypeSelector.TypeOption device;
    
    public CheckClickListener bind(DeviceTypeSelector.TypeOption value) {
            this.device = value;
        // Returns null for a null option, so no click handler gets installed.
        return (value == null) ? null : this;
    }
        
    @Override
    public void onClick(View arg0) {
                // device is non-null whenever this listener is attached, because bind returns it
                // only for a non-null option.
                this.device.onSelect(arg0);
    }
}
}
