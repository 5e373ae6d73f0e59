/*
 * Binds one DeviceTrip to a list row. The trip distance and start time are formatted into two
 * texts, the start and end points go through address binding into two more, and tapping the row
 * container starts a back-track for the trip. setItem marks bit 1, setFormatter bit 2 and
 * invalidateAll bit 4. executeBindings clears the bits under the lock and updates only the views
 * those bits affect, reusing one ItemClickListener across rebinds.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.track.DeviceTrip;
import app.util.DisplayFormatter;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.Journey;

import java.util.Date;

public class JourneyItemBinding extends SummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private JourneyItemBinding.ItemClickListener mClickHandler;
    private long mDirtyFlags;

    static {
        // imageView2 has no binding expressions. Listing it puts it in slot 5 so the base class
        // still receives a reference to it.
        sViewsWithIds.put(R.id.imageView2, 5);
    }

    public JourneyItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private JourneyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.unitText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 7 and 5, so a full refresh redoes the texts, the addresses
            // and the click listener.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            this.setItem((DeviceTrip) variable);
        } else {
            // 63 is the id setFormatter passes to notifyPropertyChanged.
            if (63 != variableId) {
                return false;
            }

            this.setFormatter((DisplayFormatter) variable);
        }

        return true;
    }

    public void setItem(DeviceTrip detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setFormatter(DisplayFormatter stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DeviceTrip detailModel = this.detailModel;
        DisplayFormatter stateModel = this.stateModel;
        LatLng endPoint = null;
        LatLng startPoint = null;
        String startTimeText = null;
        String mileageText = null;
        String deviceId = null;
        ItemClickListener l = null;
        // Mask 7 recomputes the texts on any change, because they need both the trip data and the
        // formatter.
        long dirtyFlags0 = dirtyFlags & 7L;
        if (dirtyFlags0 != 0L) {
            Device device = null;
            Date startTime = null;
            double mileage = 0.0D;
            Journey journey = null;
            if (detailModel != null) {
                journey = detailModel.getJourney();
            }

            if (journey != null) {
                startTime = journey.getStartTime();
                // With no journey the distance stays 0.0 and the start time null. With no
                // formatter both texts stay null and are pushed as null.
                mileage = journey.getDistance();
            }

            if (stateModel != null) {
                startTimeText = stateModel.formatDate(startTime);
                mileageText = stateModel.formatDistanceString(mileage);
            }

            // Mask 5 leaves out the formatter bit: addresses and the click listener depend only on
            // the item, so a new formatter does not redo the address binding.
            if ((dirtyFlags & 5L) != 0L) {
                if (detailModel != null) {
                    ItemClickListener l1 = this.mClickHandler;
                    if (l1 == null) {
                        l1 = new ItemClickListener();
                        this.mClickHandler = l1;
                    }

                    // detailModel is non-null here, so l is the shared listener now pointing at
                    // this trip. With a null item l stays null and the container's click listener
                    // is cleared.
                    l = l1.setItem(detailModel);
                    endPoint = detailModel.getEndPoint();
                    device = detailModel.getDevice();
                    startPoint = detailModel.getStartPoint();
                }

                if (device != null) {
                    deviceId = device.getDeviceId();
                }
            }
        }

        if (dirtyFlags0 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mileageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, startTimeText);
        }

        if ((dirtyFlags & 5L) != 0L) {
            MapBindingAdapter.bindAddress(this.valueText, startPoint, false, null, deviceId);
            this.container.setOnClickListener(l);
            MapBindingAdapter.bindAddress(this.labelText, endPoint, false, null, deviceId);
        }

    }

    /**
     * One instance is kept per binding and retargeted on each rebind instead of creating a new
     * listener per item.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private DeviceTrip mItem;

        public JourneyItemBinding.ItemClickListener setItem(DeviceTrip item) {
            this.mItem = item;
            // Returning null for a null item lets the caller clear the click listener rather than
            // install one whose item is null.
            return item == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Hands the clicked view to the trip to start the back-track. This relies on a
            // non-null trip, which executeBindings guarantees before it installs the listener.
            this.mItem.startBackTrack(view);
        }
    }
}
