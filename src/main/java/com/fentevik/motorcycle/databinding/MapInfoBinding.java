/*
 * Shows a report item's parking details in four text views inside a LinearLayout: address text,
 * parking end text, parking start text, and a fourth view filled from the item's location.
 * setDetail stores the item in mViewModel, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags and, when either bit is set, reads all four values and writes all
 * four views together. No observable fields are registered, so changes inside the item appear only
 * after setDetail or invalidateAll runs again.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.maplib.LatLng;

public class MapInfoBinding extends FourTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;

    // dirty flag bits: 0x1 detail, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public MapInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MapInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.tvThree.setTag(null);
        this.tvTwo.setTag(null);
        this.tvOne.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x2 bit alone passes the 0x3 mask, so the first pass reads the item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // The item is the only variable; every other id returns false.
            setDetail((app.report.ReportItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setDetail(app.report.ReportItem Detail) {
        this.mViewModel = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.report.ReportItem detailViewModel = mViewModel;
        java.lang.CharSequence detailParkingStartText = null;
        LatLng detailLocation = null;
        java.lang.CharSequence detailParkingEndText = null;
        java.lang.CharSequence detailAddressText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item every value stays null, which clears the texts and hands a null
                // location to bindAddress.
                if (detailViewModel != null) {
                    // read detail.parkingStartText
                    detailParkingStartText = detailViewModel.getParkingStartText();
                    // read detail.parkingEndText
                    detailParkingEndText = detailViewModel.getParkingEndText();
                    // read detail.addressText
                    detailAddressText = detailViewModel.getAddressText();
                    // read detail.location
                    detailLocation = detailViewModel.getLocation();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // tvThree takes its text from bindAddress with the location, false and two nulls, not
            // from a string field of the item.
            MapBindingAdapter.bindAddress(this.tvThree, detailLocation, false, null, null);
            TextViewBindingAdapter.setText(this.tvTwo, detailParkingEndText);
            TextViewBindingAdapter.setText(this.tvOne, detailAddressText);
            TextViewBindingAdapter.setText(this.tvFour, detailParkingStartText);
        }
    }
}
