/*
 * Binds one ReportItem to a two-text row. The item's location address goes to titleText, and when
 * the item is trackable, valueText is shown with its start location's address. The setter marks
 * bit 0x1, invalidateAll marks bit 0x2, and executeBindings reads the item whenever either is set.
 * No observable fields are registered, so changes inside the item only appear after the item is
 * set again.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.maplib.LatLng;
import app.report.ReportItem;

public class TripSummaryBindingImpl extends StatisticsItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view in the row takes a binding or is the root.
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout mRootLayout;

    // databinding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TripSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TripSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.titleText.setTag(null);
        // The root LinearLayout is held here from slot 0 so that its binding tag can be cleared.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, replacing the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDeviceLocation((ReportItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceLocation(ReportItem deviceLocation) {
        // The item is stored in the inherited viewModel field, and 28 is the id reported to
        // property listeners.
        this.viewModel = deviceLocation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportItem viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        boolean viewModelIsTrackable;
        LatLng viewModelLocation;
        if (viewModelFlags != 0) {
            if (viewModel != null) {
                viewModelIsTrackable = viewModel.isTrackable();
                viewModelLocation = viewModel.getLocation();
            } else {
                viewModelLocation = null;
                viewModelIsTrackable = false;
            }
            // 0x8 marks the trackable branch and 0x4 the untracked one. The start location is only
            // read when 0x8 is set.
            if (viewModelIsTrackable) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        } else {
            viewModelLocation = null;
            viewModelIsTrackable = false;
        }
        // read viewModel.isTrackable ? viewModel.startLocation : null
        LatLng viewModelStartLocation = (dirtyFlags & 0x8L) != 0 && viewModel != null ? viewModel.getStartLocation() : null;
        long bindFlags = dirtyFlags & 0x3L;
        // An untracked or unchanged item binds a null start location, so a recycled row does not
        // keep the previous address.
        if (bindFlags == 0 || !viewModelIsTrackable) {
            viewModelStartLocation = null;
        }
        if (bindFlags != 0) {
            // The same call is used for both texts, with false and two nulls as its remaining
            // arguments. The only difference is which location each text receives.
            MapBindingAdapter.bindAddress(this.titleText, viewModelLocation, false, null, null);
            ViewBindingAdapter.setVisible(this.valueText, viewModelIsTrackable);
            MapBindingAdapter.bindAddress(this.valueText, viewModelStartLocation, false, null, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): deviceLocation
        flag 1 (0x2L): null
    flag mapping end*/
}
