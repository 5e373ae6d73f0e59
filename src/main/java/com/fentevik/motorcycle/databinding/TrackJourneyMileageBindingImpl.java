/*
 * Binds a trip summary row. Two times are formatted by a DisplayFormatter from the
 * TrackViewModel's start and end dates. Two addresses are looked up by MapBindingAdapter for the
 * first and last entries of the BackTrackActivity's points list, together with the view model's
 * device id. Each setter marks its own dirty bit, and executeBindings redoes only the times or the
 * addresses, depending on which bits are set. Only the points list is observed, so changes inside
 * the three variables reach the views only when a setter or invalidateAll runs again.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.BR;

import app.util.DisplayFormatter;

import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.viewmodel.TrackViewModel;

import java.util.Date;

public class TrackJourneyMileageBindingImpl extends CarInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 points list changed, 0x2 view model, 0x4 formatter, 0x8 activity, 0x10 full
     * rebind; the -1 start is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TrackJourneyMileageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                includes, viewIds));
    }

    private TrackJourneyMileageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holding the activity's points list.
        super(bindingComponent, root, 1,
                (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-rebind bit contained in both masks executeBindings tests.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePoints((ObservableList<LatLng>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePoints(ObservableList<LatLng> points1, int field) {
        // A points list change marks 0x1, which is in the address mask 0x1b but not the time mask
        // 0x16, so only the addresses are looked up again.
        if (field != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 62, 63 and 66 select the view model, the formatter and the activity; any other id
        // returns false.
        if (62 == variableId) {
            setViewModel((TrackViewModel) variable);
        } else if (63 == variableId) {
            setTrackData((DisplayFormatter) variable);
        } else if (66 == variableId) {
            setActivity((BackTrackActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TrackViewModel ViewModel) {
        this.trackViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setTrackData(@Nullable DisplayFormatter TrackData) {
        this.trackData = TrackData;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setActivity(@Nullable BackTrackActivity Activity) {
        this.backTrackActivity = Activity;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String trackViewModelDeviceId = null;
        Date trackViewModelStartDate = null;
        Date trackViewModelEndDate = null;
        DisplayFormatter trackData1 = this.trackData;
        String stringTrackDataFormatDateMinuteTrackViewModelStartDate = null;
        String stringTrackDataFormatDateMinuteTrackViewModelEndDate = null;
        TrackViewModel trackViewModel1 = this.trackViewModel;
        LatLng firstPoint = null;
        BackTrackActivity backTrackActivity1 = this.backTrackActivity;
        LatLng lastPoint = null;
        ObservableList<LatLng> backTrackActivityPoints = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x16 is full, formatter or view model; the dates are read only when a view model is
            // set.
            if (((dirtyFlags & 0x16L) != 0)) {
                if (trackViewModel1 != null) {
                    // read trackViewModel.startDate
                    trackViewModelStartDate = trackViewModel1.getStartDate();
                    // read trackViewModel.endDate
                    trackViewModelEndDate = trackViewModel1.getEndDate();
                }
            }
            if (((dirtyFlags & 0x1bL) != 0)) {

                if (trackViewModel1 != null) {
                    // read trackViewModel.getDeviceId()
                    trackViewModelDeviceId = trackViewModel1.getDeviceId();
                }

            }
        }
        // Example: setTrackData alone sets 0x4, which matches 0x16 but not 0x1b, so only the two
        // time texts are reformatted.
        if (((dirtyFlags & 0x16L) != 0) && trackData1 != null) {
            // read trackData.formatDateMinute(trackViewModel.getEndDate())
            stringTrackDataFormatDateMinuteTrackViewModelEndDate = trackData1.formatDateMinute(trackViewModelEndDate);
            // read trackData.formatDateMinute(trackViewModel.getStartDate())
            stringTrackDataFormatDateMinuteTrackViewModelStartDate = trackData1.formatDateMinute(trackViewModelStartDate);
        }
        if (((dirtyFlags & 0x1bL) != 0)) {


            if (backTrackActivity1 != null) {
                // read backTrackActivity.trackPoints
                backTrackActivityPoints = backTrackActivity1.points;
            }
            // Re-registering with the current list moves observation to a replaced list, and a
            // null list drops it.
            updateRegistration(0, backTrackActivityPoints);


            if (backTrackActivityPoints != null) {
                // read backTrackActivity.trackPoints.size()
                int backTrackActivityPointsSize = backTrackActivityPoints.size();


                // read backTrackActivity.trackPoints.size() - 1
                int backTrackActivityPointsLastIndex = backTrackActivityPointsSize - 1;

                // read backTrackActivity.trackPoints.get(size - 1)
                lastPoint = ViewDataBinding.getFromList(backTrackActivityPoints, backTrackActivityPointsLastIndex);
            }
            if (backTrackActivityPoints != null) {
                // read backTrackActivity.trackPoints.get(0)
                firstPoint = ViewDataBinding.getFromList(backTrackActivityPoints, 0);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // startText shows the formatted end date and titleText the formatted start date.
            TextViewBindingAdapter.setText(this.startText, stringTrackDataFormatDateMinuteTrackViewModelEndDate);
            TextViewBindingAdapter.setText(this.titleText, stringTrackDataFormatDateMinuteTrackViewModelStartDate);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // endText gets the last point's address and subtitleText the first point's, both with
            // false and null passed through and the view model's device id, or null when there is
            // no view model.
            MapBindingAdapter.bindAddress(this.endText, lastPoint, false, null, trackViewModelDeviceId);
            MapBindingAdapter.bindAddress(this.subtitleText, firstPoint, false, null, trackViewModelDeviceId);
        }
    }
}
