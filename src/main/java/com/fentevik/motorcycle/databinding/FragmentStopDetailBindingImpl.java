/*
 * Shows one stop's details in four text views taken from a StopDetailViewModel. Setting the view
 * model marks bit 0x1 and requests a rebind; executeBindings then reads state text, device name,
 * time text and address and writes them out. Nothing inside the view model is observed, so later
 * changes to it appear only after setDetailItem or invalidateAll is called again.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.report.StopDetailFragment.StopDetailViewModel;
import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

public class FragmentStopDetailBindingImpl extends StopDetailBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 means detail item replaced and 0x2 means full rebind; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        // The map container has an id but no expressions; it is located at index 5 and passed to
        // the superclass.
        sViewsWithIds.put(R.id.map_layout, 5);
    }

    public FragmentStopDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Requests six slots: the root at 0, the four text views at 1 to 4, and the map container
        // at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStopDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the number of observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[3]
            );
        this.firstText.setTag(null);
        this.fourthText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, this always reports that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 68 is accepted; a value that is not a StopDetailViewModel throws
        // ClassCastException at the cast.
        if (68 == variableId) {
            setDetailItem((StopDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailItem(@Nullable StopDetailViewModel DetailItem) {
        this.detailItem = DetailItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence DetailItemTimeText = null;
        String DetailItemName = null;
        CharSequence DetailItemGpsText = null;
        LatLng DetailItemAddress = null;
        StopDetailViewModel detailItem = this.detailItem;

        // Both bits fall within mask 0x3, so any rebind re-reads and rewrites all four views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no detail item, every value stays null and all four views are bound to
                // null.
                if (detailItem != null) {
                    // read detailItem.address
                    DetailItemAddress = detailItem.getAddress();
                    // read detailItem.timeText
                    DetailItemTimeText = detailItem.getTimeText();
                    // read detailItem.name
                    DetailItemName = detailItem.getDeviceName();
                    // read detailItem.gpsText
                    DetailItemGpsText = detailItem.getStateText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // firstText gets the state text, and the address goes to fourthText through
            // MapBindingAdapter with the remaining arguments fixed at false, null, null.
            TextViewBindingAdapter.setText(this.firstText, DetailItemGpsText);
            MapBindingAdapter.bindAddress(this.fourthText, DetailItemAddress, false, null, null);
            TextViewBindingAdapter.setText(this.secondText, DetailItemName);
            TextViewBindingAdapter.setText(this.thirdText, DetailItemTimeText);
        }
    }
}
