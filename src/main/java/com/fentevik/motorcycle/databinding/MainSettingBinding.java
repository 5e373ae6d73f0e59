/*
 * Concrete binding for the settings layout. Each setter stores its variable, sets its dirty bit
 * under the lock and requests a rebind. executeBindings later copies and clears the bits, then
 * runs only the sections whose masks they hit. flagLiveData is observed through slot 0, so a new
 * value reaches onFieldChange and sets bit 1 without any setter being called.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.view.activity.SettingActivity;

/**
 * The settings screen: the nine rows and the logout button call clickListener; the version text
 * shows activity.getVersionText(), checks for an update on click, toggles debug on a long click,
 * and is selected while flagLiveData says a new version is out. Dirty bits: 1 flagLiveData's
 * value, 2 flagLiveData, 4 activity, 8 clickListener, 0x10 full rebind.
 */
public class MainSettingBinding extends SettingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices in the bindings array. 0 is the root and these ten ids take 1 to
     * 10. versionText is read from 11, which is why 12 slots are mapped.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_language, 1);
        sViewsWithIds.put(R.id.setting_login_safety, 2);
        sViewsWithIds.put(R.id.setting_video, 3);
        sViewsWithIds.put(R.id.setting_map, 4);
        sViewsWithIds.put(R.id.setting_message, 5);
        sViewsWithIds.put(R.id.setting_guide, 6);
        sViewsWithIds.put(R.id.setting_clear, 7);
        sViewsWithIds.put(R.id.setting_about, 8);
        sViewsWithIds.put(R.id.setting_version, 9);
        sViewsWithIds.put(R.id.main_account_exit, 10);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings is true even before invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    public MainSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MainSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 is flagLiveData.
        super(bindingComponent, root, 1, (Button) bindings[10], (LinearLayout) bindings[1],
                (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7],
                (LinearLayout) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[11]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all three masks in executeBindings (0x13, 0x14, 0x18), so a full
            // invalidate reapplies the flag, the activity parts and every row listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change in slot 0 counts. Returning true lets the base class schedule
        // a rebind, which then reads the new value through bit 1.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // flagLiveData and clickListener are set only through their setters.
        if (66 == variableId) {
            // 66 is the same id that setActivity passes to notifyPropertyChanged.
            setActivity((SettingActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFlagLiveData(@Nullable LiveData<Boolean> flagLiveData) {
        // No registration happens here. Bit 2 makes the next executeBindings call
        // updateLiveDataRegistration, which moves slot 0 from any old LiveData to this one.
        this.flagLiveData = flagLiveData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable SettingActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            LiveData<Boolean> flag = this.flagLiveData;
            updateLiveDataRegistration(0, flag);
            // safeUnbox turns a null LiveData or a null value into false. versionText is therefore
            // selected only when the value is TRUE.
            this.versionText.setSelected(safeUnbox(flag != null ? flag.getValue() : null));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            final SettingActivity activity = this.activity;
            TextViewBindingAdapter.setText(this.versionText, activity != null ? activity.getVersionText() : null);
            // The listeners capture the final local activity, so clicks go to the activity read in
            // this pass. Fresh listener objects are built on each pass, and a null activity clears
            // both listeners.
            this.versionText.setOnClickListener(activity == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onCheckUpdateClick(view);
                }
            });
            this.versionText.setOnLongClickListener(activity == null ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The activity's result is returned as is and decides whether the long click
                    // is consumed.
                    return activity.onVersionLongClick(view);
                }
            });
        }
        if ((dirtyFlags & 0x18L) != 0) {
            View.OnClickListener listener = this.clickListener;
            // All ten views get the same listener, or null to clear their clicks. The listener
            // receives the clicked view and can tell them apart by it.
            for (View row : new View[] {rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven,
                    rowEight, rowNine, logoutButton}) {
                row.setOnClickListener(listener);
            }
        }
    }
}
