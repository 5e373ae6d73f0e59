/*
 * Shows an AlarmType's name in a label and its push-notice setting as the activated state of an
 * icon. setAlarmType registers the item as observable field 0 and marks bit 0x1.
 * onAlarmTypeChanged marks 0x1 for a whole-object change or 0x2 for property 44. executeBindings
 * tests these bits so that a change reported only as 0x2 refreshes the icon without re-reading the
 * name.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.fentevik.motorcycle.data.api.model.AlarmType;

public class AlarmItemBinding extends AlarmTypeBinding  {
    /**
     * Bit 0x1 means the item was replaced or changed as a whole, 0x2 means property 44 changed,
     * and 0x4 means a full rebind. The initial -1 keeps a pass pending until the constructor's
     * invalidateAll resets it.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final ImageView statusIcon;
    private final TextView typeLabel;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndexMap = null;
    public AlarmItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdIndexMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAlarmTypeChanged((AlarmType) object, fieldId);
        }
        return false;
    }

    /**
     * Any other field id returns false, so it causes no rebind.
     */
    private boolean onAlarmTypeChanged(AlarmType e, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setAlarmType((AlarmType) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlarmType(AlarmType AlarmType) {
        // Registering before storing moves the change listener from the previous item to this one.
        // A null item leaves nothing observed.
        updateRegistration(0, AlarmType);
        this.alarmType = AlarmType;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared under the lock, so a change arriving mid-pass sets
        // new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlarmType AlarmType = this.alarmType;
        String AlarmTypeName = null;
        boolean pushNotice = false;
        if ((dirtyFlags & 0x7l) != 0) {

                    // The name is re-read only for 0x1 or 0x4, so a change reported only as 0x2
                    // skips it.
                    if ((dirtyFlags & 0x5l) != 0) {
                        if (AlarmType != null) {
                            AlarmTypeName = AlarmType.getName();
                        }
                    }
                // pushNotice is read for any of the three bits and stays false when there is no
                // item.
                if (AlarmType != null) {
                    pushNotice = AlarmType.isPushNotice();
                }
        }
        if ((dirtyFlags & 0x5l) != 0) {
            // For example, a property-44 change gives flags 0x2. Since 0x2 & 0x5 is zero, the
            // label is left untouched and only the icon below is updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeLabel, AlarmTypeName);
        }
        if ((dirtyFlags & 0x7l) != 0) {
            // setActivated needs API level 11, so builds below it skip the call.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.statusIcon.setActivated(pushNotice);
            }
        }
    }
    private AlarmItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot is used, for the AlarmType. With no id map, the three views
        // fill slots 0–2 from their tags.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeLabel = (TextView) bindings[1];
        this.typeLabel.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
