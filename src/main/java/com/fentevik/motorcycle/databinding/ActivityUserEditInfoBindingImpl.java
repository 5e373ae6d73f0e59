/*
 * Concrete binding that wires a confirm button to an EditDeviceActivity and pushes a
 * DeviceTypeSelector into an included device-image grid binding. Each setter records a bit in
 * dirtyFlags and requests a rebind. executeBindings takes and clears the flags under the lock,
 * then applies only the parts whose bits are set. Bit 0x8 marks a full invalidation and is part of
 * both masks. The included binding is executed at the end of every pass, whatever the flags.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;
import com.fentevik.motorcycle.view.activity.EditDeviceActivity;

public class ActivityUserEditInfoBindingImpl extends EditDeviceBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Eight slots in all: slot 0 is the root, slot 1 the button, and slot 2 the included
        // layout_device_img_grid binding built from that layout resource.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"layout_device_img_grid"}, new int[]{2}, new int[]{R.layout.layout_device_img_grid});
        VIEW_IDS = new SparseIntArray();
        //  在这里指定控件的id的值
        VIEW_IDS.put(R.id.listLayout, 3);
        VIEW_IDS.put(R.id.nameTitle, 4);
        VIEW_IDS.put(R.id.et_name, 5);
        VIEW_IDS.put(R.id.numTitle, 6);
        VIEW_IDS.put(R.id.et_num, 7);
    }

    /**
     * Kept across passes, so a listener object is created only the first time an activity is
     * bound; later passes just repoint it.
     */
    private ActivityUserEditInfoBindingImpl.ActivityClickListener clickListener;
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long dirtyFlags = -1L;

    public ActivityUserEditInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the root's view tree into eight slots; the private constructor then casts each slot
        // to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private ActivityUserEditInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // One local field: the included DeviceViewBinding, observed as field 0 in onFieldChange.
        super(bindingComponent, root, 1,
            (android.widget.Button) objects[1],
            (android.widget.EditText) objects[5],
            (android.widget.EditText) objects[7],
            (android.widget.LinearLayout) objects[3],
            (android.widget.TextView) objects[4],
            (android.widget.TextView) objects[6],
            (com.fentevik.motorcycle.databinding.DeviceViewBinding) objects[2]);
        this.mConfirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child, so its changes arrive as local field 0.
        setContainedBinding(this.mSubBinding);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mSubBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x8 alone, which is enough because 0x8 is in both masks used
            // by executeBindings. The child binding is invalidated too, so it also redraws in
            // full.
            dirtyFlags = 0x8L;
        }
        mSubBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeviceState((DeviceViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mSubBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setDeviceInfo((DeviceTypeSelector) variable);
        } else if (66 == variableId) {
            setActivity((EditDeviceActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only whole-object notifications (BR._all) set bit 0x1; other field ids return false and
     * request nothing. Bit 0x1 matches neither mask, so its effect comes only through the
     * unconditional executeBindingsOn call.
     */
    private boolean onChangeDeviceState(DeviceViewBinding DeviceState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDeviceInfo(DeviceTypeSelector deviceInfo) {
        this.mDeviceInfo = deviceInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setActivity(EditDeviceActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock, so a setter that runs during this pass sets bits for the
        // next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceTypeSelector deviceInfo = this.mDeviceInfo;
        EditDeviceActivity activity = this.mActivity;

        // Example: after only setActivity, flags are 0x4. Then 0x4 & 0xA = 0 leaves the grid
        // alone, and 0x4 & 0xC = 0x4 rewires the button.
        long dirtyFlagsDeviceInfo = dirtyFlags & 0xAL;
        long dirtyFlagsActivity = dirtyFlags & 0xcL;

        ActivityUserEditInfoBindingImpl.ActivityClickListener activityClickListener = null;
        // With a null activity, activityClickListener stays null, so the button's listener is
        // cleared below.
        if (dirtyFlagsActivity != 0 && activity != null) {
            if (clickListener == null) {
                activityClickListener = new ActivityUserEditInfoBindingImpl.ActivityClickListener();
                this.clickListener = activityClickListener;
            } else {
                activityClickListener = this.clickListener;
            }
            activityClickListener = activityClickListener.setActivity(activity);
        }
        if (dirtyFlagsActivity != 0) {
            this.mConfirmButton.setOnClickListener(activityClickListener);
        }
        if (dirtyFlagsDeviceInfo != 0) {
            this.mSubBinding.setDeviceViewModel(deviceInfo);
        }
        // Runs whatever the child binding has pending, including changes that were flagged only
        // through bit 0x1.
        ViewDataBinding.executeBindingsOn(this.mSubBinding);
    }

    /**
     * Forwards clicks to the bound activity. setActivity returns null for a null activity, so no
     * listener gets installed then.
     */
    public static class ActivityClickListener implements android.view.View.OnClickListener{
        private EditDeviceActivity activity;

        public ActivityClickListener setActivity(EditDeviceActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.activity.onClick(arg0);
        }
    }
}
