/*
 * Fills five TextViews from the current track point of an OfflineLocationActivity.Presenter, using
 * a DisplayFormatter for the time and speed text. Each setter sets a bit in mDirtyFlags, announces
 * the property change and requests a rebind. executeBindings takes and clears those bits under the
 * lock, reads the track point once, formats the strings through string resources and writes only
 * the views whose inputs changed. Neither variable is observed for internal changes, so new data
 * appears only after a setter is called again or everything is invalidated.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import java.util.Date;

public class OfflineLocationBindingImpl extends OfflineLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // container and infoLayout have ids but no expressions, so they take slots 6 and 7 and
        // keep their tags; slots 0 to 5 are the root and the five bound text views.
        sViewsWithIds.put(cn.selrora.tracker.R.id.container, 6);
        sViewsWithIds.put(cn.selrora.tracker.R.id.infoLayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bits are 0x1 for viewModel, 0x2 for presenter and 0x4 for everything; invalidateAll in the
     * constructor replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    public OfflineLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OfflineLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.latLngText.setTag(null);
        this.angleText.setTag(null);
        this.addressText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.speedText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough, because both masks in executeBindings, 0x7 and 0x6,
                // contain it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean _flag = false;
        // Variable id 63 is the formatter and 68 is the presenter; any other id returns false.
        if (63 == variableId) {
            setViewModel((app.util.DisplayFormatter) variable);
            _flag = true;
        }
        else if (68 == variableId) {
            setPresenter((com.fentevik.motorcycle.ui.offline.OfflineLocationActivity.Presenter) variable);
            _flag = true;
        }
        return _flag;
    }

    @Override
    public void setViewModel(@Nullable app.util.DisplayFormatter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.fentevik.motorcycle.ui.offline.OfflineLocationActivity.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no cases and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared under the lock, so a setter that runs during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.util.DisplayFormatter viewModel = this.viewModel;
        com.fentevik.motorcycle.ui.offline.OfflineLocationActivity.Presenter presenter = this.presenter;
        // These defaults (0, 0.0 and null) are what gets formatted when the presenter, its track
        // point or the formatter is null.
        int presenterTrackPointGetSatellites = 0;
        app.location.TrackPoint presenterTrackPoint = null;
        java.lang.String presenterTrackPointGetAddress = null;
        app.util.FormattedValue viewModelFormatSpeedPresenterTrackPointGetSatellites = null;
        double presenterTrackPointGetLongitude = 0.0;
        int presenterTrackPointGetAngle = 0;
        double presenterTrackPointGetLatitude = 0.0;
        Date presenterTrackPointGetCreatedAt = null;
        java.lang.String viewModelFormatDateMinutePresenterTrackPointGetCreatedAt = null;
        java.lang.String angleTextAndroidStringF_angle = null;
        java.lang.String latLngTextAndroidStringF_latLng = null;
        java.lang.String timeTextAndroidStringF_time = null;
        java.lang.String speedTextAndroidStringF_speed = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // getTrackPoint is read once per pass, and every text below shares that value.
                if (presenter != null) {
                    // read presenter.getTrackPoint()
                    presenterTrackPoint = presenter.getTrackPoint();
                }


                // Latitude and longitude, angle and address depend only on the presenter, so they
                // are recomputed only under 0x6. For example, after only setViewModel the flags
                // are 0x1: 0x7 matches and 0x6 does not, so only speed and time are rebuilt.
                if ((dirtyFlags & 0x6L) != 0) {


                        if (presenterTrackPoint != null) {
                            // read presenter.trackPoint.address
                            presenterTrackPointGetAddress = presenterTrackPoint.getName();
                            // read presenter.trackPoint.angle
                            presenterTrackPointGetAngle = presenterTrackPoint.getFixType();
                            // read presenter.trackPoint.longitude
                            presenterTrackPointGetLongitude = presenterTrackPoint.getLongitude();
                            // read presenter.trackPoint.latitude
                            presenterTrackPointGetLatitude = presenterTrackPoint.getLatitude();
                        }


                        // With no track point these still format, using angle 0 and coordinates
                        // 0.0, 0.0.
                        angleTextAndroidStringF_angle = angleText.getResources().getString(R.string.f_angle, presenterTrackPointGetAngle);
                        latLngTextAndroidStringF_latLng = latLngText.getResources().getString(R.string.f_lat_lng, presenterTrackPointGetLatitude, presenterTrackPointGetLongitude);
                }
                // Time and speed need both the track point and the formatter, so they fall under
                // the wider 0x7 mask.
                if (presenterTrackPoint != null) {
                    // read presenter.trackPoint.createdAt
                    presenterTrackPointGetCreatedAt = presenterTrackPoint.getTimestamp();
                    // read presenter.trackPoint.satellites
                    presenterTrackPointGetSatellites = presenterTrackPoint.getSatellites();
                }


                // Without a formatter both formatted values stay null, and null is passed as the
                // format argument.
                if (viewModel != null) {
                    // read viewModel.formatDateMinute(presenter.trackPoint.createdAt)
                    viewModelFormatDateMinutePresenterTrackPointGetCreatedAt = viewModel.formatDateMinute(presenterTrackPointGetCreatedAt);
                    // read viewModel.formatSpeed(presenter.trackPoint.satellites)
                    viewModelFormatSpeedPresenterTrackPointGetSatellites = viewModel.formatSpeed(presenterTrackPointGetSatellites);
                }

                timeTextAndroidStringF_time = timeText.getResources().getString(R.string.f_time, viewModelFormatDateMinutePresenterTrackPointGetCreatedAt);
                speedTextAndroidStringF_speed = speedText.getResources().getString(R.string.f_speed, viewModelFormatSpeedPresenterTrackPointGetSatellites);
        }
        // These three views are left untouched when only the formatter changed, matching the 0x6
        // computation above.
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so repeated
            // passes do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latLngText, latLngTextAndroidStringF_latLng);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.angleText, angleTextAndroidStringF_angle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, presenterTrackPointGetAddress);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedText, speedTextAndroidStringF_speed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextAndroidStringF_time);
        }
    }
}
