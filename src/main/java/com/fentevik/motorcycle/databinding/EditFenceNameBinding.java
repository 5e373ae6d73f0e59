/*
 * Binds the fence name EditText two ways to the name ObservableField of an EditFenceNameActivity.
 * setActivity and observable changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies the field's value into the EditText and registers the field in slot
 * 0, so later changes come back through onFieldChange. Typing flows the other way through
 * mFenceNameListener, which writes the text into activity.name.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.ui.fence.EditFenceNameActivity;

public class EditFenceNameBinding extends FenceNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Reverse path: reads the EditText's current text and stores it in activity.name, doing
     * nothing when the activity or its name field is null.
     */
    private InverseBindingListener mFenceNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etNameFenceName = TextViewBindingAdapter.getTextString(etName);
            EditFenceNameActivity mActivityName = EditFenceNameBinding.this.mActivity;
            if (mActivityName != null) {
                ObservableField<String> mActivityNameName = mActivityName.name;
                if (mActivityNameName != null) {
                    mActivityNameName.set(etNameFenceName);
                }
            }
        }
    };
    // one bit per binding that still has to be applied; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public EditFenceNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EditFenceNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved for activity.name; bindings[0] is the EditText.
        super(bindingComponent, root, 1, (EditText) bindings[0]);
        etName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means a full refresh, and it is the only bit that installs the text watcher
            // in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 66 is the variable id for the activity; any other id is rejected by returning false.
        if (66 == variableId) {
            setActivity((EditFenceNameActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(EditFenceNameActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> object, int fieldId) {
        // Only BR._all marks the name dirty; a change reported with a narrower property id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> ActivityName = null;
        EditFenceNameActivity activity = mActivity;
        String ActivityNameGet = null;

        // Mask 0x7 covers the name (0x1), the activity (0x2) and a full refresh (0x4), so the text
        // is reread on any of them. With a null activity or field, the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read activity != null ? activity.name : null
                ActivityName = ((activity) != null) ? activity.name : null;

                updateRegistration(0, ActivityName);

                ActivityNameGet = (ActivityName != null) ? ActivityName.get() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.etName, ActivityNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full refresh. After setActivity alone (flags 0x2), the watcher
            // already attached stays in place and is not added again.
            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, mFenceNameListener);
        }
    }
}
