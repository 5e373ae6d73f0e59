/*
 * Binds a report row. The title shows the address of the item's location when it has one, the
 * subtitle shows the address of the track start when the item is trackable, and the distance text
 * shows the over-speed text. Nothing is observed, so only setItem (0x1) and invalidateAll (0x2)
 * trigger a pass. During a pass, 0x4 or 0x8 records hasLocation false or true and 0x10 or 0x20
 * records trackable false or true, and these bits decide which LatLng getters are called.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.report.ReportItem;

import cn.selrora.maplib.LatLng;

public class LocationItemBinding extends TextPairBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final LinearLayout rootLayout;
    private final TextView distanceText;
    private long dirtyFlags = -1;

    public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: the root (0), the subtitle (1), the title (2) and the
        // distance text (3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as titleText and slot 1 as subtitleText, following the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.distanceText = (TextView) bindings[3];
        this.distanceText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The value bound as BR.item must be a ReportItem.
        if (BR.item == variableId) {
            setItem((ReportItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ReportItem textViewModel) {
        this.textViewModel = textViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportItem textViewModel = this.textViewModel;
        boolean textViewModelTrackable = false;
        boolean textViewModelHasLocation = false;
        CharSequence textViewModelOverSpeedText = null;
        if ((dirtyFlags & 0x3L) != 0) {



            // A null item leaves both flags false and the over-speed text null, so both address
            // views are hidden.
            if (textViewModel != null) {
                // read textViewModel.isTrackable()
                textViewModelTrackable = textViewModel.isTrackable();
                // read textViewModel.hasLocation()
                textViewModelHasLocation = textViewModel.hasLocation();
                // read textViewModel.overSpeedText
                textViewModelOverSpeedText = textViewModel.getOverSpeedText();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(textViewModelTrackable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(textViewModelHasLocation) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // read textViewModel.startLocation
        LatLng textViewModelTrackStart = ((dirtyFlags & 0x20L) != 0 && textViewModel != null) ? textViewModel.getStartLocation() : null;
        // read textViewModel.location
        LatLng textViewModelLocation = ((dirtyFlags & 0x8L) != 0 && textViewModel != null) ? textViewModel.getLocation() : null;
        // Forces each address back to null when its flag is false; outside a triggered pass both
        // stay null, and no view is written anyway.
        if ((dirtyFlags & 0x3L) != 0) {
            if (!textViewModelHasLocation) {
                textViewModelLocation = null;
            }
            if (!textViewModelTrackable) {
                textViewModelTrackStart = null;
            }
        } else {
            textViewModelLocation = null;
            textViewModelTrackStart = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, with hasLocation true and trackable false, the title is visible with
            // the location's address and the subtitle is hidden and bound to a null position.
            ViewBindingAdapter.setVisible(this.titleText, textViewModelHasLocation);
            MapBindingAdapter.bindAddress(this.titleText, textViewModelLocation, false, null, null);

            TextViewBindingAdapter.setText(this.distanceText, textViewModelOverSpeedText);
            ViewBindingAdapter.setVisible(this.subtitleText, textViewModelTrackable);
            MapBindingAdapter.bindAddress(this.subtitleText, textViewModelTrackStart, false, null, null);

        }
    }
}
