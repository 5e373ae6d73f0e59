/*
 * Keeps progressLayout visible exactly while the activity's loading observable is true.
 * setActivity, or a change of that observable, sets bits in dirtyFlags and requests a rebind.
 * executeBindings then takes the bits, re-registers slot 0 on the current activity's loading and
 * applies its value.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.setting.SettingLoginPasswordResetActivity;

/**
 * Shows progressLayout, the frame that holds only the ProgressBar, while the activity's loading is
 * true. Bits: 0x1 that observable changed, 0x2 activity set, 0x4 everything.
 */
public class SettingLoginPasswordResetBindingImpl extends SettingLoginPasswordResetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Slots 2 to 4 go to the three inputs; slot 0 is the root and slot 1 is progressLayout.
        VIEW_ID_MAP.put(R.id.et_wron_password, 2);
        VIEW_ID_MAP.put(R.id.et_new_password, 3);
        VIEW_ID_MAP.put(R.id.et_new_to_password, 4);
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 4 before any pass runs.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.FrameLayout progressLayout;

    public SettingLoginPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, progressLayout and the three inputs found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, VIEW_ID_MAP));
    }
    private SettingLoginPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by activity.loading. Slot 3 is etNewPassword, 4 is
        // etNewToPassword and 2 is etWronPassword, so these casts must keep the parameter order.
        super(bindingComponent, root, 1
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressLayout = (FrameLayout) bindings[1];
        this.progressLayout.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass can touch progressLayout.
        invalidateAll();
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
        synchronized (this) {
            // Assignment rather than OR is enough: 4 is inside the 0x7 mask, so earlier pending
            // bits are not needed.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityLoading(ObservableBoolean ui, int fieldId) {
        // ObservableBoolean.set reports through notifyChange, which uses BR._all, so each value
        // change lands here.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 36 is accepted, the same id setActivity notifies; any other id returns false
        // without touching state.
        if (36 == variableId) {
            setActivity((SettingLoginPasswordResetActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(SettingLoginPasswordResetActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock so bits set during the pass wait for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingLoginPasswordResetActivity activity = this.activity;
        boolean progressVisible = false;
        // 0x7 covers all three bits, so any of them re-reads the value. For example, setActivity
        // alone gives 0x2 and still refreshes the frame.
        long activityFlags = dirtyFlags & 0x7L;
        if (activityFlags != 0L) {
            ObservableBoolean activityLoading = activity != null ? activity.loading : null;
            // Re-pointing slot 0 follows a new activity's loading, or stops observing when the
            // activity or loading is null.
            updateRegistration(0, activityLoading);
            // With no activity or no loading observable, progressVisible stays false and the frame
            // is hidden.
            if (activityLoading != null) {
                progressVisible = activityLoading.get();
            }
        }
        if (activityFlags != 0L) {
            ViewBindingAdapter.setVisible(this.progressLayout, progressVisible);
        }
    }
}
