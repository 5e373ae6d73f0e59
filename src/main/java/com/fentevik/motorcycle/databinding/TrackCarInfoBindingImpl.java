/*
 * Binds a route-playback panel to a TrackViewModel, a DisplayFormatter and a BackTrackActivity.
 * Six observables of the view model are registered under local field ids 0 to 5. A change to one
 * of them, or a call to one of the three setters, marks its bit in dirtyFlags, and executeBindings
 * later reads only the inputs the set bits cover and updates the matching views. The pointCount
 * value picks an entry of the journeys list, whose speed, time and mileage become formatted texts,
 * while two check boxes and the seek bar write user changes back into the view model. Click and
 * seek events are forwarded to the activity through cached listener holders.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.DisplayFormatter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.JourneyHistoryResult;
import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.viewmodel.TrackViewModel;

import java.util.Date;

public class TrackCarInfoBindingImpl extends TrackLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDE = null;
    /**
     * Maps six layout ids to slots 11 to 16 of the array mapBindings fills, so those views are
     * located by id.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.linearLayout5, 11);
        VIEW_IDS.put(R.id.view3, 12);
        VIEW_IDS.put(R.id.relativeLayout, 13);
        VIEW_IDS.put(R.id.textView19, 14);
        VIEW_IDS.put(R.id.linearLayout6, 15);
        VIEW_IDS.put(R.id.tv_speed_title_tint, 16);
    }

    private final TextView titleText;
    /**
     * Write-back half of a two-way binding for markersCheckBox: a user toggle writes the checked
     * state into viewModel.showMarkers, and nothing happens if the view model or the field is
     * null. That write notifies local field 3, so the next pass re-reads showMarkers and sets the
     * box to the same state.
     */
    private InverseBindingListener checkBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean b = markersCheckBox.isChecked();
            TrackViewModel vm = viewModel;
            final boolean hasBinding = vm != null ? true : false;
            if (hasBinding) {
                ObservableBoolean vmShowMarkers = vm.showMarkers;
                final boolean hasVmShowMarkers = vmShowMarkers == null ? false : true;
                if (hasVmShowMarkers) {
                    vmShowMarkers.set(b);
                }
            }
        }
    };
    /**
     * Same write-back for trackCheckBox into viewModel.showTrack, which is watched as local field
     * 4.
     */
    private InverseBindingListener secondCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean b = trackCheckBox.isChecked();
            TrackViewModel vm = viewModel;
            final boolean hasBinding = vm != null ? true : false;
            if (hasBinding) {
                ObservableBoolean vmShowTrack = vm.showTrack;
                final boolean hasVmShowTrack = vmShowTrack == null ? false : true;
                if (hasVmShowTrack) {
                    vmShowTrack.set(b);
                }
            }
        }
    };
    /**
     * Listener holders start null, are created on the first pass that has an activity, and are
     * then reused with only their activity target swapped.
     */
    private StartTrackingListener startTrackingHandler;
    private StopTrackingListener stopTrackingHandler;
    /**
     * Writes the seek bar position into viewModel.pointCount. For example, dragging to 3 sets
     * pointCount to 3, which marks bit value 4; the next pass reads journeys entry 3, refreshes
     * speed, time and mileage, and moves the bar to 3.
     */
    private InverseBindingListener seekBarListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int value = progressBar.getProgress();
            TrackViewModel vm = viewModel;
            final boolean hasBinding = vm != null ? true : false;
            if (hasBinding) {
                ObservableInt vmPointCount = vm.pointCount;
                final boolean hasVmPointCount = vmPointCount == null ? false : true;
                if (hasVmPointCount) {
                    vmPointCount.set(value);
                }
            }
        }
    };
    private PlayClickListener playClickHandler;
    private TogglePlaybackClickListener toggleClickHandler;

    // Bits 0-5: observable fields, 6-8: variables, 9: full rebind.
    private long dirtyFlags = -1L;
    private ProgressChangedListener progressHandler;

    public TrackCarInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seventeen slots are filled, and the private constructor casts each by index, so the
        // layout and these indices must stay in step.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, EMPTY_INCLUDE, VIEW_IDS));
    }

    private TrackCarInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Six local field slots, one for each observable registered in executeBindings under ids 0
        // to 5.
        super(bindingComponent, view, 6, (TextView) objects[3]
                , (CheckBox) objects[8]
                , (CheckBox) objects[5]
                , (ImageView) objects[1]
                , (LinearLayout) objects[11]
                , (RelativeLayout) objects[15]
                , (RelativeLayout) objects[13]
                , (SeekBar) objects[2]
                , (TextView) objects[14]
                , (ConstraintLayout) objects[0]
                , (TextView) objects[16]
                , (TextView) objects[10]
                , (TextView) objects[4]
                , (TextView) objects[7]
                , (TextView) objects[9]
                , (View) objects[12]
        );
        // Each bound view's tag is cleared once it is captured.
        this.playButton.setTag(null);
        this.markersCheckBox.setTag(null);
        this.trackCheckBox.setTag(null);
        this.toggleButton.setTag(null);
        // The title is the speed label (btTrackSpeed, the view with id bt_track_speed); only this
        // class attaches its click listener.
        this.titleText = (TextView) objects[7];
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.mileageText.setTag(null);
        this.labelText.setTag(null);
        this.speedText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(view);
        // Sets only the full-rebind bit, which every mask in executeBindings includes, so the
        // first pass reads all inputs.
        invalidateAll();
    }

    /**
     * Local field 3 (showMarkers) changed: only fieldId 0 marks bit value 8, and any other id is
     * reported as unhandled.
     */
    private boolean onChangeModelSelected(ObservableBoolean o, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 (hasRoute) marks bit value 32.
     */
    private boolean onChangeModelPlaying(ObservableBoolean o, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 (journeys) marks bit value 2, which refreshes the seek bar maximum and the
     * selected entry's texts.
     */
    private boolean onChangeModelTrack(ObservableList<JourneyHistoryResult> o, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 (showLabels) marks bit value 1.
     */
    private boolean onChangeModelEnabled(ObservableBoolean o, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 (pointCount) marks bit value 4.
     */
    private boolean onChangeModelProgress(ObservableInt o, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 (showTrack) marks bit value 16.
     */
    private boolean onChangeModelVisible(ObservableBoolean o, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since 512 alone already selects every branch.
            this.dirtyFlags = 512;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match the ids passed to updateRegistration in
        // executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelTrack((ObservableList<JourneyHistoryResult>) object, fieldId);
            case 2:
                return onChangeModelProgress((ObservableInt) object, fieldId);
            case 3:
                return onChangeModelSelected((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelPlaying((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Each known id routes to its setter, which reports the same id through
        // notifyPropertyChanged; unknown ids return false, so the caller can tell the variable is
        // not part of this layout.
        if (62 == variableId) {
            setViewModel((TrackViewModel) object);
        } else if (63 == variableId) {
            setUserInfo((DisplayFormatter) object);
        } else if (66 == variableId) {
            setActivity((BackTrackActivity) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(TrackViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit value 64 is in every view-model mask, so a new view model re-registers all six
            // observables and re-reads every derived value. Bits are ORed, so several setter calls
            // made before the rebind runs are applied in one pass.
            this.dirtyFlags = this.dirtyFlags | 64;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(DisplayFormatter dateFormat) {
        this.userInfo = dateFormat;
        synchronized (this) {
            // Bit value 128 only refreshes the three formatted texts.
            this.dirtyFlags = this.dirtyFlags | 128;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setActivity(BackTrackActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit value 256 only rewires the click and seek callbacks to the new activity.
            this.dirtyFlags = this.dirtyFlags | 256;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BackTrackActivity AndroidActivity;
        PlayClickListener PlayClickListener = null;
        TogglePlaybackClickListener TogglePlaybackClickListener = null;
        ProgressChangedListener ProgressChangedListener = null;
        StartTrackingListener StartTrackingListener = null;
        StopTrackingListener StopTrackingListener = null;
        String timeString = null;
        boolean selected = false;
        Date track1Time = null;
        int progress = 0;
        TrackViewModel TrackViewModel = null;
        String label = null;
        boolean playing = false;
        String mileageString = null;
        int track1Speed = 0;
        int progressMax = 0;
        int track1Pos = 0;
        boolean visible = false;
        double mileage = 0.0;
        String speedString = null;
        synchronized (this) {
            // Copy and clear under the lock, so notifications arriving during this pass set fresh
            // bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrackViewModel = this.viewModel;
        DisplayFormatter formatter = this.userInfo;
        AndroidActivity = this.activity;
        // 767 covers every bit except the activity's, so all data inputs are read inside this
        // block.
        if ((dirtyFlags & 767) != 0) {
            // 577 covers a full rebind, the view model or showLabels (bit 1); the value drives the
            // toggle button's activated state.
            if ((dirtyFlags & 577) != 0) {
                ObservableBoolean vessPlaying = null;
                if (TrackViewModel != null) {
                    vessPlaying = TrackViewModel.showLabels;
                }
                updateRegistration(0, vessPlaying);
                if (vessPlaying != null) {
                    selected = vessPlaying.get();
                }
            }
            // 710 includes the formatter bit as well as journeys and pointCount, because the
            // formatted texts need the selected entry's values even when only the formatter
            // changed.
            if ((dirtyFlags & 710) != 0) {
                ObservableList<JourneyHistoryResult> vesTrack = null;
                ObservableInt vesMoving = null;
                if (TrackViewModel != null) {
                    vesTrack = TrackViewModel.journeys;
                    vesMoving = TrackViewModel.pointCount;
                }
                updateRegistration(1, vesTrack);
                updateRegistration(2, vesMoving);
                if ((dirtyFlags & 578) != 0) {
                    // The bar's maximum is the last index: 5 journeys give 4, so positions run
                    // from 0 to 4; an empty or missing list gives -1.
                    progressMax = vesTrack != null ? vesTrack.size() : 0;
                    progressMax = progressMax - 1;
                }
                if (vesMoving != null) {
                    track1Pos = vesMoving.get();
                }
                JourneyHistoryResult track1 = null;
                if (vesTrack != null) {
                    // getFromList returns null for an index outside the list, so with pointCount 7
                    // and 5 journeys no entry is read, and speed 0, a null time and mileage 0.0 go
                    // to the formatter.
                    track1 = ViewDataBinding.getFromList(vesTrack, track1Pos);
                }
                if (track1 != null) {
                    track1Speed = track1.getSpeed();
                    track1Time = track1.getEventTime();
                    mileage = track1.getMileage();
                }
            }
            if ((dirtyFlags & 576) != 0) {
                if (TrackViewModel != null) {
                    // Re-read only on a full rebind or a new view model.
                    label = TrackViewModel.getLabel();
                }
            }
            // 584 covers showMarkers; the result goes to markersCheckBox.
            if ((dirtyFlags & 584) != 0) {
                ObservableBoolean vessUpTime = null;
                if (TrackViewModel != null) {
                    vessUpTime = TrackViewModel.showMarkers;
                }
                updateRegistration(3, vessUpTime);
                if (vessUpTime != null) {
                    visible = vessUpTime.get();
                }
            }
            // 592 covers showTrack; the result goes to trackCheckBox.
            if ((dirtyFlags & 592) != 0) {
                ObservableBoolean vessTravelTime = null;
                if (TrackViewModel != null) {
                    vessTravelTime = TrackViewModel.showTrack;
                }
                updateRegistration(4, vessTravelTime);
                if (vessTravelTime != null) {
                    playing = vessTravelTime.get();
                }
            }
            if ((dirtyFlags & 608) != 0) {
                ObservableBoolean vessEnabled = null;
                if (TrackViewModel != null) {
                    vessEnabled = TrackViewModel.hasRoute;
                }
                updateRegistration(5, vessEnabled);
                if (vessEnabled != null) {
                    // Stored as 1 or 0 and tested against 0 below; a missing view model or
                    // hasRoute leaves 0, which disables the playback controls.
                    progress = vessEnabled.get() ? 1 : 0;
                }
            }
            if ((dirtyFlags & 710) != 0) {
                // Without a formatter the three strings stay null, and their text views are
                // emptied.
                if (formatter != null) {
                    mileageString = formatter.formatDistanceString(mileage);
                    speedString = formatter.formatSpeedString(track1Speed);
                    timeString = formatter.formatDateTimeFull(track1Time);
                }
            }
        }
        // 768 covers a full rebind or a new activity. withActivity returns null for a null
        // activity, so every callback is then cleared rather than left pointing at a missing
        // target.
        if ((dirtyFlags & 768) != 0) {
            if (AndroidActivity != null) {
                if (this.stopTrackingHandler == null) {
                    this.stopTrackingHandler = new StopTrackingListener();
                }
                StopTrackingListener = this.stopTrackingHandler.withActivity(AndroidActivity);
                if (progressHandler == null) {
                    this.progressHandler = new ProgressChangedListener();
                }
                ProgressChangedListener = this.progressHandler.withActivity(AndroidActivity);
                if (playClickHandler == null) {
                    this.playClickHandler = new PlayClickListener();
                }
                PlayClickListener = this.playClickHandler.withActivity(AndroidActivity);
                if (toggleClickHandler == null) {
                    this.toggleClickHandler = new TogglePlaybackClickListener();
                }
                TogglePlaybackClickListener = this.toggleClickHandler.withActivity(AndroidActivity);
                if (startTrackingHandler == null) {
                    this.startTrackingHandler = new StartTrackingListener();
                }
                StartTrackingListener = this.startTrackingHandler.withActivity(AndroidActivity);
            }
        }
        if ((dirtyFlags & 768) != 0) {
            this.playButton.setOnClickListener(PlayClickListener);
            this.toggleButton.setOnClickListener(TogglePlaybackClickListener);
            // The title gets the same play handler as playButton, so both end in activity.onClick.
            this.titleText.setOnClickListener(PlayClickListener);
            // The adapter combines the three activity callbacks and seekBarListener into one seek
            // bar listener; seekBarListener is never null, so position changes reach pointCount
            // even without an activity.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressBar, StartTrackingListener, StopTrackingListener, ProgressChangedListener, seekBarListener);
        }
        if ((dirtyFlags & 608) != 0) {
            // playButton, toggleButton and progressBar are enabled only while hasRoute is true.
            this.playButton.setEnabled(progress != 0);
            this.toggleButton.setEnabled(progress != 0);
            this.progressBar.setEnabled(progress != 0);
        }
        if ((dirtyFlags & 584) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.markersCheckBox, visible);
        }
        if ((dirtyFlags & 512) != 0) {
            // The inverse listeners read viewModel when they fire, not when attached, so they are
            // installed only on a full rebind.
            CompoundButtonBindingAdapter.setListeners(this.markersCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.trackCheckBox, (CompoundButton.OnCheckedChangeListener) null, secondCheckBoxListener);
        }
        if ((dirtyFlags & 592) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.trackCheckBox, playing);
        }
        if ((dirtyFlags & 577) != 0) {
            // setActivated exists only from API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.toggleButton.setActivated(selected);
            }
        }
        // The maximum is set before the progress below, so a new position is not clamped by an old
        // maximum.
        if ((dirtyFlags & 578) != 0) {
            this.progressBar.setMax(progressMax);
        }
        if ((dirtyFlags & 580) != 0) {
            SeekBarBindingAdapter.setProgress(this.progressBar, track1Pos);
        }
        if ((dirtyFlags & 710) != 0) {
            // Updated together, since all three come from the same selected entry.
            TextViewBindingAdapter.setText(this.mileageText, mileageString);
            TextViewBindingAdapter.setText(this.speedText, speedString);
            TextViewBindingAdapter.setText(this.timeText, timeString);
        }
        if ((dirtyFlags & 576) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }

    /**
     * Each holder forwards one callback to the activity; withActivity stores the target and
     * returns this, or null when the activity is null. PlayClickListener, for example, routes a
     * click to activity.onClick.
     */
    public static class PlayClickListener implements View.OnClickListener {
        private BackTrackActivity activity;

        public PlayClickListener withActivity(BackTrackActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            activity.onClick(arg0);
        }
    }

    public static class ProgressChangedListener implements SeekBarBindingAdapter.OnProgressChanged {
        private BackTrackActivity activity;

        public ProgressChangedListener withActivity(BackTrackActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            // Passes the bar, the new position and the fromUser flag to onSeekProgress.
            activity.onSeekProgress(arg0, arg1, arg2);
        }
    }

    public static class StopTrackingListener implements SeekBarBindingAdapter.OnStopTrackingTouch {
        private BackTrackActivity activity;

        public StopTrackingListener withActivity(BackTrackActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            // Touch release on the bar calls resumeAfterSeek.
            activity.resumeAfterSeek(arg0);
        }
    }

    public static class StartTrackingListener implements SeekBarBindingAdapter.OnStartTrackingTouch {
        private BackTrackActivity activity;

        public StartTrackingListener withActivity(BackTrackActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
            // Touch start on the bar calls pauseForSeek.
            activity.pauseForSeek(arg0);
        }
    }

    public static class TogglePlaybackClickListener implements View.OnClickListener {
        private BackTrackActivity activity;

        public TogglePlaybackClickListener withActivity(BackTrackActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // toggleButton clicks call onTogglePlayback.
            activity.onTogglePlayback(arg0);
        }
    }
}
