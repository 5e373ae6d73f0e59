/*
 * Binds a status row to a DeviceActionMenu. Setting the view model marks bit 0x1 and requests a
 * rebind. executeBindings then reads the menu's status info and writes its text into titleText and
 * its value into durationView. A full invalidation uses bit 0x2, and both bits fall in the one
 * mask 0x3, so every pass rewrites both texts. No observables are registered, so later changes
 * inside the menu appear only after setViewModel or invalidateAll.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;
import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;
import app.util.FormattedValue;

public class TrackInfoBindingImpl extends TrackFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The untagged frame sits in slot 3 of the bindings array; slots 0 to 2 hold the tagged
        // views.
        sViewsWithIds.put(R.id.frameLayout4, 3);
    }

    private long mDirtyFlags = -1L;

    /**
     * Kept here because the superclass declares no field for slot 2.
     */
    private final android.widget.TextView durationView;

    public TrackInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps 4 views, indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            // Sets 0x2, the full-invalidation bit; any pass with 0x1 or 0x2 set rewrites both
            // texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since 0 observed-field slots are passed to the superclass.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.item is accepted; any other variable id returns false.
        boolean viewModelFlag = false;
        if (BR.item == variableId) {
            viewModelFlag = true;
            setViewModel((DeviceActionMenu) value);
        }
        return viewModelFlag;
    }

    public void setViewModel(DeviceActionMenu value) {
        this.viewModel = value;
        synchronized (this) {
            // The new model is stored before the bit is set, so the pass it triggers reads the new
            // value.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.fentevik.motorcycle.viewmodel.DeviceActionMenu viewModel = this.viewModel;
        String viewModelValueText = null;
        java.lang.String viewModelStatusInfoGetText = null;
        FormattedValue viewModelStatusInfo = null;

        // A null view model or null status info leaves both strings null, so both texts are set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.statusInfo
                viewModelStatusInfo = viewModel.getStatusInfo();
            }

            if (viewModelStatusInfo != null) {
                // read viewModel.statusInfo.getText()
                viewModelStatusInfoGetText = viewModelStatusInfo.getText();
                // read viewModel.statusInfo.getValue()
                viewModelValueText = viewModelStatusInfo.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The value goes to durationView and the text to titleText.
            TextViewBindingAdapter.setText(this.durationView, viewModelValueText);
            TextViewBindingAdapter.setText(this.titleText, viewModelStatusInfoGetText);
        }
    }

    private TrackInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 0 observed-field slots: the frame at slot 3, the root layout at 0 and the title
        // at 1.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags mapBindings used to find the tagged views.
        this.contentLayout.setTag(null);
        this.durationView = (android.widget.TextView) bindings[2];
        this.durationView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces the first pass so both texts are written even before a view model is set.
        invalidateAll();
    }
}
