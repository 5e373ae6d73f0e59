/*
 * Binds a video playback screen's views, and two included control panels, to a
 * VideoPlaybackViewModel and a PlaybackVideoFragment presenter. Each observable the screen reads
 * is registered under a local id from 0 to 16. A change to one sets bits in mDirtyFlags and asks
 * for a rebind; executeBindings later takes those bits, re-reads only the affected values and
 * pushes them into the views. Clicks and touches come back through ClickHandler and
 * ProgressCallback source ids into onClick and onProgress, which call the view model. The seek bar
 * writes back into rulerScale through an inverse binding listener. Until setViewModel is called,
 * every bound value falls back to null, false or zero.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fentevik.motorcycle.data.api.model.RecordData;
import com.fentevik.motorcycle.ui.base.DataLoadViewModel;
import com.fentevik.motorcycle.ui.base.LoadViewModel;
import com.fentevik.motorcycle.ui.video.MultiVideoView;
import com.fentevik.motorcycle.ui.video.PlaybackVideoFragment;
import com.fentevik.motorcycle.ui.video.VideoItemViewModel;
import com.fentevik.motorcycle.ui.video.VideoPlaybackViewModel;
import com.fentevik.motorcycle.widget.VideoRulerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import callback.ClickHandler;
import callback.ProgressCallback;
import cn.selrora.tracker.R;

/**
 * Besides binding, this class is the target of the id-based click and progress callbacks built in
 * its constructor, so one object both pushes state into views and routes view events back to the
 * view model.
 */
public class VideoPlaybackFragmentBindingImpl extends VideoPlaybackBinding implements ClickHandler.Listener, ProgressCallback.OnProgressCallback {

    /**
     * Tells mapBindings that the root layout (slot 0) includes the portrait and fullscreen control
     * layouts at binding slots 16 and 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression of their own, the video container and a
     * guideline, to binding slots 18 and 19 so mapBindings still finds them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor with source id 3, so a click reaches onClick case 3 and
     * reloads the record list; it is attached to timeText.
     */
    private final View.OnClickListener mCallback8;
    /**
     * Source id 2: a click starts playback through viewModel.setPlaying(true); it is attached to
     * playButton.
     */
    private final View.OnClickListener mCallback11;
    /**
     * Source id 1: a click calls viewModel.toggleControls(null); it is attached to multiVideoView.
     */
    private final View.OnClickListener mCallback9;
    /**
     * Built with id 4 and this object as listener; it is attached to touchOverlay, and the
     * matching onProgress handler pauses playback.
     */
    private final Runnable mCallback13;
    /**
     * The next and previous day buttons are held here rather than in the base class, and are
     * filled in from binding slots 10 and 12.
     */
    private final ImageView nextButton;
    private final ImageView previousButton;

    // listeners
    private PlayPauseClickListener playPauseListener;
    /**
     * Listener objects are created lazily in executeBindings and then reused, with setValue
     * swapping in the current view model instead of allocating a new listener on each rebind.
     */
    private PreviousClickListener previousListener;
    private NextClickListener nextListener;
    private RulerChangeListener rulerChangeListener;
    private FullscreenClickListener fullscreenListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-rebind bit 0x400000. Bits 0x1 to 0x400000 are written by the change handlers and
     * setters, while bits 0x800000 to 0x4000000 are only added to a local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // 20 is the total number of binding slots, 0 to 19, that mapBindings fills for this
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_video_control", "layout_video_control_fullscreen"}, new int[]{16, 17}, new int[]{R.layout.layout_video_control, R.layout.layout_video_control_fullscreen});
        sViewsWithIds = new SparseIntArray();
        // These views take slots 18 and 19, after the include slots 16 and 17.
        sViewsWithIds.put(R.id.videoContainer, 18);
        sViewsWithIds.put(R.id.line_v_1, 19);
    }

    public VideoPlaybackFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy once and returns an array indexed by binding
        // slot, which the private constructor then casts into typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private VideoPlaybackFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local observable ids, 0 to 16, matching the cases handled in
        // onFieldChange. The argument order must match the base class constructor exactly, because
        // each slot is cast to the view type expected in that position.
        super(bindingComponent, root, 17
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[19]
                , (ProgressBar) bindings[6]
                , (ImageView) bindings[13]
                , (ImageView) bindings[7]
                , (SeekBar) bindings[15]
                , (TextView) bindings[8]
                , (VideoRulerView) bindings[4]
                , (FrameLayout) bindings[3]
                , (View) bindings[14]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (Toolbar) bindings[1]
                , (MultiVideoView) bindings[2]
                , (FrameLayout) bindings[18]
                , (LayoutVideoControlBinding) bindings[16]
                , (LayoutVideoControlFullscreenBinding) bindings[17]
                , (ImageView) bindings[5]
        );
        // Clears the tags that mapBindings used to locate each view, so the views keep no binding
        // markers once they have been bound.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.nextButton = (ImageView) bindings[10];
        this.nextButton.setTag(null);
        this.previousButton = (ImageView) bindings[12];
        this.previousButton.setTag(null);
        this.thumbImage.setTag(null);
        this.coverImage.setTag(null);
        this.seekBar.setTag(null);
        this.timeText.setTag(null);
        this.rulerView.setTag(null);
        this.loadingLayout.setTag(null);
        this.touchOverlay.setTag(null);
        this.durationText.setTag(null);
        this.controlLayout.setTag(null);
        this.toolbar.setTag(null);
        this.multiVideoView.setTag(null);
        // Links each included panel binding to this one, so the panels take part in this binding's
        // rebind and lifecycle handling.
        setContainedBinding(this.portraitPanel);
        setContainedBinding(this.landscapePanel);
        this.playButton.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to its
        // binding.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 3);
        mCallback11 = new ClickHandler(this, 2);
        mCallback13 = new ProgressCallback(this, 4);
        mCallback9 = new ClickHandler(this, 1);
        // Must run after the callbacks are assigned, because the first executeBindings pass
        // attaches them to the views under the 0x400000 bit.
        invalidateAll();
    }

    /**
     * Despite its name, a click forwards to presenter.openCalendar; executeBindings attaches it to
     * durationText.
     */
    public static class FullscreenClickListener implements android.view.View.OnClickListener{
        private PlaybackVideoFragment presenter;
        public FullscreenClickListener setPresenter(PlaybackVideoFragment value) {
            this.presenter = value;
            // Returning null for a null presenter makes executeBindings install no listener at
            // all, so onClick is never reached with a null presenter through a fresh bind.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.presenter.openCalendar(arg0);
        }
    }

    /**
     * Forwards a click to viewModel.onPlayClick. executeBindings attaches the same instance to
     * both thumbImage and coverImage.
     */
    public static class PlayPauseClickListener implements android.view.View.OnClickListener{
        private VideoPlaybackViewModel value;
        public PlayPauseClickListener setValue(VideoPlaybackViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onPlayClick(arg0);
        }
    }

    /**
     * Forwards a click to viewModel.onPrevDay; it is attached to previousButton, whose enabled
     * state follows viewModel.isPastDay.
     */
    public static class PreviousClickListener implements android.view.View.OnClickListener{
        private VideoPlaybackViewModel value;
        public PreviousClickListener setValue(VideoPlaybackViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onPrevDay(arg0);
        }
    }

    /**
     * Forwards a click to viewModel.onNextDay; it is attached to nextButton.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        private VideoPlaybackViewModel value;
        public NextClickListener setValue(VideoPlaybackViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onNextDay(arg0);
        }
    }

    /**
     * Forwards each time change on the ruler to viewModel.onRulerChanged, passing the ruler itself
     * so the view model can read the new position.
     */
    public static class RulerChangeListener implements VideoRulerView.OnTimeChangedListener{
        private VideoPlaybackViewModel value;
        @Override
        public void onTimeChanged(VideoRulerView arg0) { 
            this.value.onRulerChanged(arg0);
        }
        public RulerChangeListener setValue(VideoPlaybackViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    // Writes the seek bar position back into viewModel.rulerScale
    private InverseBindingListener changeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBar.getProgress();
            if (viewModel != null) {
                ObservableFloat rulerScale = viewModel.rulerScale;
                if (rulerScale != null) {
                    ProgressBarUtil.progressToValue(seekBar, 0.0f, 1.0f, progress);
                    float value = ProgressBarUtil.progressToValue(seekBar, 0.0f, 1.0f, progress);
                    rulerScale.set(value);
                }
            }

        }
    };

    @Override
    public boolean hasPendingBindings() {
        // The flag read is locked because change handlers can set bits from other threads; the
        // panel checks sit outside the lock since each panel guards its own flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included panel also counts, because this binding runs their
        // bindings at the end of executeBindings.
        if (portraitPanel.hasPendingBindings()) {
            return true;
        }
        if (landscapePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x400000 is part of every mask tested in
            // executeBindings, so this one bit forces every value to be re-read and every view to
            // be set.
            mDirtyFlags = 0x400000L;
        }
        // The panels are invalidated too, so a full rebind of this screen also fully rebinds both
        // included layouts.
        portraitPanel.invalidateAll();
        landscapePanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the first argument of the matching updateRegistration call in
        // executeBindings or setViewModel. Returning true asks ViewDataBinding for a rebind; an
        // unknown id returns false and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeRulerScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeCurrentTime((ObservableLong) object, fieldId);
            case 2:
                return onChangeViewModel((VideoPlaybackViewModel) object, fieldId);
            case 3:
                return onChangeItems((ObservableField<List<VideoItemViewModel>>) object, fieldId);
            case 4:
                return onChangeData((ObservableField<List<RecordData>>) object, fieldId);
            case 5:
                return onChangeDataReady((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 7:
                return onChangePlaying((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeChannel((ObservableInt) object, fieldId);
            case 9:
                return onChangeHasRecord((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeError((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeSelectedDay((ObservableField<Calendar>) object, fieldId);
            case 12:
                return onChangeLandscapePanel((LayoutVideoControlFullscreenBinding) object, fieldId);
            case 13:
                return onChangeRecordList((DataLoadViewModel) object, fieldId);
            case 14:
                return onChangeReady((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeControlsShown((ObservableBoolean) object, fieldId);
            case 16:
                return onChangePortraitPanel((LayoutVideoControlBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRulerScale(ObservableFloat RulerScale, int fieldId) {
        // Each handler reacts only to the whole-object change id BR._all and sets the bit that
        // executeBindings tests for that observable; this one sets 0x1, read by the seek bar and
        // ruler percent branch.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentTime(ObservableLong CurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Besides its own bit 0x2, a time change sets 0x40000, so the date text (mask
                // 0x440004) is recomputed along with the record state.
                mDirtyFlags |= 0x40002L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(VideoPlaybackViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // A whole view model change sets 0x4, which appears in almost every mask in
                // executeBindings, so nearly all derived values are refreshed.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Property id 10 on the view model sets 0x40000, the bit that re-reads getDateText.
        if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Property id 25 sets 0x80000, the bit that re-reads isPastDay for the previous button's
        // enabled state.
        if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<VideoItemViewModel>> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x8 re-reads the items list, which feeds multiVideoView and the first item
                // given to both panels.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData(ObservableField<List<RecordData>> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x10 re-reads the record list data for the ruler data list and the record
                // state of durationText.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataReady(ObservableBoolean DataReady, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x20 re-reads dataReady, which drives the control layout, toolbar and panel
                // bindings.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // A loading change also sets 0x100000 and 0x200000, so both the progress bar
                // (loading) and timeText (error) visibilities are recomputed, not just the loading
                // registration.
                mDirtyFlags |= 0x300040L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlaying(ObservableBoolean Playing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x80 re-reads playing, which shows or hides the seek bar and touch overlay.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChannel(ObservableInt Channel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x100 joins the selected day under mask 0x400904, so a channel switch
                // recomputes the ruler's day state but leaves the default range alone.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasRecord(ObservableBoolean HasRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x200 re-reads hasRecord, which decides the thumb and cover image
                // visibilities.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeError(ObservableBoolean Error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // An error change also sets 0x200000, the bit tested by mask 0x602004 that
                // re-reads isError for timeText.
                mDirtyFlags |= 0x200400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedDay(ObservableField<Calendar> SelectedDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // A day change also sets 0x80000, so isPastDay and the previous button's enabled
                // state follow the new day.
                mDirtyFlags |= 0x80800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLandscapePanel(LayoutVideoControlFullscreenBinding LandscapePanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1000 is not in the main mask 0x7cefff, so a change here runs no view model
                // reads; the panel rebinds itself through executeBindingsOn.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecordList(DataLoadViewModel<List<RecordData>> RecordList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2000 re-reads the whole record list branch in executeBindings, including
                // its data, loading and error registrations.
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Property id 35 on the record list sets 0x100000, which re-reads isLoading for the
        // progress bar.
        if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // Property id 18 sets 0x200000, which re-reads isError for timeText.
        if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReady(ObservableBoolean Ready, int fieldId) {
        // Bit 0x4000 re-reads ready, the value given to loadingLayout's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControlsShown(ObservableBoolean ControlsShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x8000 re-reads controlsShown, which is passed to the landscape panel.
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePortraitPanel(LayoutVideoControlBinding PortraitPanel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included panels get the same owner so any LiveData they observe follows the same
        // lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        portraitPanel.setLifecycleOwner(lifecycleOwner);
        landscapePanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setViewModel((VideoPlaybackViewModel) variable);
        } else if (66 == variableId) {
            setPresenter((PlaybackVideoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Reached from the touchOverlay callback with source id 4; the progress value is ignored and
     * playback is paused through setPlaying(false).
     */
    @Override
    public final void onProgress(int progress) {
        VideoPlaybackViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setPlaying(false);
        }
    }

    /**
     * The source id is the one given to each ClickHandler in the constructor: 1 toggles controls,
     * 2 starts playback, 3 reloads the record list. Each branch reads the view model field at
     * click time and does nothing if it is null.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // viewModel.toggleControls(null)
                VideoPlaybackViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleControls(null);
                }
                break;
            }
            case 2: {
                // viewModel.setPlaying(true)
                VideoPlaybackViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setPlaying(true);
                }
                break;
            }
            case 3: {
                // viewModel.recordList.load()
                VideoPlaybackViewModel viewModel = this.viewModel;
                // viewModel.recordList
                LoadViewModel viewModelRecordList = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.recordList != null
                boolean viewModelRecordListJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The record list is also null-checked, so a click on timeText before the list
                    // exists is ignored.
                    viewModelRecordList = viewModel.recordList;

                    viewModelRecordListJavaLangObjectNull = (viewModelRecordList) != (null);
                    if (viewModelRecordListJavaLangObjectNull) {

                        viewModelRecordList.load();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setPresenter(PlaybackVideoFragment Presenter) {
        // The presenter is not observable, so nothing is registered for it; only bit 0x20000 is
        // set, which rebinds the durationText click listener.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setViewModel(VideoPlaybackViewModel ViewModel) {
        // Registering under local id 2 makes property changes on the view model arrive in
        // onChangeViewModel; passing a new object replaces the earlier registration for that id.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings re-register every observable of the new view model and
            // refresh every view bound to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving while views are
        // being set raise new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlaybackViewModel viewModel = this.viewModel;
        PlaybackVideoFragment presenter = this.presenter;
        float viewModelRulerScaleGet = 0.0F;
        boolean viewModelPlayingGet;
        Date selectedDayTime;
        boolean viewModelHasRecordGet;
        CharSequence viewModelDateText;
        boolean viewModelDataReadyGet;
        List viewModelItemsGet;
        ObservableBoolean viewModelControlsShown;
        PlayPauseClickListener playPauseClick;
        boolean viewModelReadyGet;
        boolean recordListError;
        RulerChangeListener rulerChange;
        PreviousClickListener previousClick;
        int seekBarProgress;
        NextClickListener nextClick;
        List recordListData;
        boolean recordListLoading;
        boolean notDataReady;
        boolean viewModelIsPastDay;
        int recordState;
        int dayState;
        ObservableBoolean viewModelDataReady;
        VideoItemViewModel firstItem;

        // 0x7cefff covers every bit except the two panels (0x1000, 0x10000) and the presenter
        // (0x20000), so a change that touches only those skips all view model reads and uses the
        // defaults in the else branch.
        if ((dirtyFlags & 0x7cefffL) != 0L) {
            if ((dirtyFlags & 0x400005L) != 0L) {
                // read viewModel.rulerScale
                ObservableFloat viewModelRulerScale;
                if (viewModel != null) {
                    viewModelRulerScale = viewModel.rulerScale;
                } else {
                    viewModelRulerScale = null;
                }
                // Registration happens even for null, which drops any observer left on an old
                // rulerScale when the view model changes.
                updateRegistration(0, viewModelRulerScale);
                if (viewModelRulerScale != null) {
                    viewModelRulerScaleGet = viewModelRulerScale.get();
                } else {
                    viewModelRulerScaleGet = 0.0F;
                }
                // Converts the 0 to 1 scale back into seek bar progress, the reverse of the
                // mapping done in changeCallback; a null view model gives scale 0.
                seekBarProgress = ProgressBarUtil.valueToProgress(seekBar, 0.0F, 1.0F, viewModelRulerScaleGet);
            } else {
                seekBarProgress = 0;
            }
            // Listeners are refreshed only when the view model or a full rebind is dirty; with a
            // null view model they become null and the buttons and ruler lose their handlers.
            if ((dirtyFlags & 0x400004L) != 0L && viewModel != null) {
                PlayPauseClickListener playPauseListener = this.playPauseListener;
                if (playPauseListener == null) {
                    playPauseListener = new PlayPauseClickListener();
                    this.playPauseListener = playPauseListener;
                }
                playPauseClick = playPauseListener.setValue(viewModel);
                PreviousClickListener previousListener = this.previousListener;
                if (previousListener == null) {
                    previousListener = new PreviousClickListener();
                    this.previousListener = previousListener;
                }
                previousClick = previousListener.setValue(viewModel);
                NextClickListener nextListener = this.nextListener;
                if (nextListener == null) {
                    nextListener = new NextClickListener();
                    this.nextListener = nextListener;
                }
                nextClick = nextListener.setValue(viewModel);
                RulerChangeListener rulerChangeListener = this.rulerChangeListener;
                if (rulerChangeListener == null) {
                    rulerChangeListener = new RulerChangeListener();
                    this.rulerChangeListener = rulerChangeListener;
                }
                rulerChange = rulerChangeListener.setValue(viewModel);
            } else {
                playPauseClick = null;
                rulerChange = null;
                previousClick = null;
                nextClick = null;
            }
            long viewModelCurrentTimeGet;
            // Uses the same mask as the record state branch, so currentTime is always fresh when
            // checkRecordAt needs it below.
            if ((dirtyFlags & 0x402016L) != 0L) {
                // read viewModel.currentTime
                ObservableLong viewModelCurrentTime;
                if (viewModel != null) {
                    viewModelCurrentTime = viewModel.currentTime;
                } else {
                    viewModelCurrentTime = null;
                }
                updateRegistration(1, viewModelCurrentTime);
                if (viewModelCurrentTime != null) {
                    viewModelCurrentTimeGet = viewModelCurrentTime.get();
                } else {
                    viewModelCurrentTimeGet = 0L;
                }
            } else {
                viewModelCurrentTimeGet = 0L;
            }
            if ((dirtyFlags & 0x440004L) != 0L && viewModel != null) {
                viewModelDateText = viewModel.getDateText();
            } else {
                viewModelDateText = null;
            }
            if ((dirtyFlags & 0x40000cL) != 0L) {
                // read viewModel.items
                ObservableField<List<VideoItemViewModel>> viewModelItems;
                if (viewModel != null) {
                    viewModelItems = viewModel.items;
                } else {
                    viewModelItems = null;
                }
                updateRegistration(3, viewModelItems);
                if (viewModelItems != null) {
                    viewModelItemsGet = viewModelItems.get();
                } else {
                    viewModelItemsGet = null;
                }
                if (viewModelItemsGet != null) {
                    // getFromList returns null for an index outside the list, so an empty items
                    // list gives a null first item to both panels.
                    firstItem = (VideoItemViewModel) ViewDataBinding.getFromList(viewModelItemsGet, 0);
                } else {
                    firstItem = null;
                }
            } else {
                viewModelItemsGet = null;
                firstItem = null;
            }
            if ((dirtyFlags & 0x400024L) != 0L) {
                // read viewModel.dataReady
                if (viewModel != null) {
                    viewModelDataReady = viewModel.dataReady;
                } else {
                    viewModelDataReady = null;
                }
                updateRegistration(5, viewModelDataReady);
                if (viewModelDataReady != null) {
                    viewModelDataReadyGet = viewModelDataReady.get();
                } else {
                    viewModelDataReadyGet = false;
                }
                // The inverse is kept here because the control layout, toolbar and thumb
                // visibilities all use not-ready rather than ready.
                notDataReady = !viewModelDataReadyGet;
            } else {
                viewModelDataReadyGet = false;
                viewModelDataReady = null;
                notDataReady = false;
            }
            // Evaluated when the view model, a full rebind or bit 0x80000 is dirty, that is after
            // property 25 or a day change; otherwise false.
            viewModelIsPastDay = (dirtyFlags & 0x480004L) != 0L && viewModel != null ? viewModel.isPastDay() : false;
            if ((dirtyFlags & 0x400084L) != 0L) {
                // read viewModel.playing
                ObservableBoolean viewModelPlaying;
                if (viewModel != null) {
                    viewModelPlaying = viewModel.playing;
                } else {
                    viewModelPlaying = null;
                }
                updateRegistration(7, viewModelPlaying);
                if (viewModelPlaying != null) {
                    viewModelPlayingGet = viewModelPlaying.get();
                } else {
                    viewModelPlayingGet = false;
                }
            } else {
                viewModelPlayingGet = false;
            }
            if ((dirtyFlags & 0x400904L) != 0L) {
                // read viewModel.channel and viewModel.selectedDay
                ObservableInt viewModelChannel;
                ObservableField<Calendar> viewModelSelectedDay;
                if (viewModel != null) {
                    viewModelChannel = viewModel.channel;
                    viewModelSelectedDay = viewModel.selectedDay;
                } else {
                    viewModelSelectedDay = null;
                    viewModelChannel = null;
                }
                updateRegistration(8, viewModelChannel);
                updateRegistration(11, viewModelSelectedDay);
                // A null channel observable is treated as channel 0.
                int viewModelChannelGet = viewModelChannel != null ? viewModelChannel.get() : 0;
                Calendar calendar;
                if (viewModelSelectedDay != null) {
                    calendar = viewModelSelectedDay.get();
                } else {
                    calendar = null;
                }
                // Channel bit 0x100 is deliberately absent from this mask, so a channel change
                // alone leaves selectedDayTime null and the default range at 977 is not reapplied.
                if ((dirtyFlags & 0x400804L) != 0L && calendar != null) {
                    selectedDayTime = calendar.getTime();
                } else {
                    selectedDayTime = null;
                }
                // Called even when calendar is null; the returned state is what
                // StateBindingAdapters applies to the ruler.
                dayState = viewModel != null ? viewModel.loadCount(calendar, viewModelChannelGet) : 0;
            } else {
                dayState = 0;
                selectedDayTime = null;
            }
            long hasRecordDirty = dirtyFlags & 0x400224L;
            if (hasRecordDirty != 0L) {
                // read viewModel.hasRecord
                ObservableBoolean viewModelHasRecord;
                if (viewModel != null) {
                    viewModelHasRecord = viewModel.hasRecord;
                } else {
                    viewModelHasRecord = null;
                }
                updateRegistration(9, viewModelHasRecord);
                if (viewModelHasRecord != null) {
                    viewModelHasRecordGet = viewModelHasRecord.get();
                } else {
                    viewModelHasRecordGet = false;
                }
                // The local copy of the flags gains extra bits that record which way hasRecord
                // went: 0x1000000 and 0x4000000 when true, 0x800000 and 0x2000000 when false. Only
                // the true bits trigger the dataReady read at 912.
                if (hasRecordDirty != 0L) {
                    if (viewModelHasRecordGet) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                viewModelHasRecordGet = false;
            }
            if ((dirtyFlags & 0x702456L) != 0L) {
                // read viewModel.recordList
                DataLoadViewModel viewModelRecordList;
                if (viewModel != null) {
                    viewModelRecordList = viewModel.recordList;
                } else {
                    viewModelRecordList = null;
                }
                updateRegistration(13, viewModelRecordList);
                // isError is read only when the view model, record list, full rebind or error
                // property bit is dirty; otherwise timeText's visibility is not set and the value
                // stays false.
                if ((dirtyFlags & 0x602004L) != 0L && viewModelRecordList != null) {
                    recordListError = viewModelRecordList.isError();
                } else {
                    recordListError = false;
                }
                if ((dirtyFlags & 0x402016L) != 0L) {
                    // read viewModel.recordList.data
                    ObservableField recordListDataField;
                    if (viewModelRecordList != null) {
                        recordListDataField = viewModelRecordList.data;
                    } else {
                        recordListDataField = null;
                    }
                    updateRegistration(4, recordListDataField);
                    if (recordListDataField != null) {
                        recordListData = (List) recordListDataField.get();
                    } else {
                        recordListData = null;
                    }
                    if (viewModel != null) {
                        // Example: with currentTime at some position and the loaded record list,
                        // checkRecordAt returns a state for durationText; with no view model the
                        // state is 0.
                        recordState = viewModel.checkRecordAt(viewModelCurrentTimeGet, recordListData);
                    } else {
                        recordState = 0;
                    }
                } else {
                    recordListData = null;
                    recordState = 0;
                }
                if ((0x402044L & dirtyFlags) != 0L) {
                    // The loading and error observables are registered here so their changes reach
                    // onChangeLoading and onChangeError, but their values are read through
                    // isLoading and isError instead.
                    updateRegistration(6, viewModelRecordList != null ? viewModelRecordList.loading : null);
                }
                if ((0x402404L & dirtyFlags) != 0L) {
                    updateRegistration(10, viewModelRecordList != null ? viewModelRecordList.error : null);
                }
                if ((dirtyFlags & 0x502004L) != 0L && viewModelRecordList != null) {
                    recordListLoading = viewModelRecordList.isLoading();
                } else {
                    recordListLoading = false;
                }
            } else {
                recordState = 0;
                recordListLoading = false;
                recordListError = false;
                recordListData = null;
            }
            if ((dirtyFlags & 0x404004L) != 0L) {
                // read viewModel.ready
                ObservableBoolean viewModelReady;
                if (viewModel != null) {
                    viewModelReady = viewModel.ready;
                } else {
                    viewModelReady = null;
                }
                updateRegistration(14, viewModelReady);
                if (viewModelReady != null) {
                    viewModelReadyGet = viewModelReady.get();
                } else {
                    viewModelReadyGet = false;
                }
            } else {
                viewModelReadyGet = false;
            }
            if ((dirtyFlags & 0x408004L) != 0L) {
                // read viewModel.controlsShown
                if (viewModel != null) {
                    viewModelControlsShown = viewModel.controlsShown;
                } else {
                    viewModelControlsShown = null;
                }
                updateRegistration(15, viewModelControlsShown);
                if (viewModelControlsShown != null) {
                    viewModelControlsShown.get();
                }
            } else {
                viewModelControlsShown = null;
            }
        } else {
            viewModelRulerScaleGet = 0.0F;
            dayState = 0;
            rulerChange = null;
            nextClick = null;
            previousClick = null;
            recordListLoading = false;
            playPauseClick = null;
            recordListError = false;
            viewModelIsPastDay = false;
            seekBarProgress = 0;
            recordListData = null;
            viewModelDataReadyGet = false;
            viewModelControlsShown = null;
            viewModelDataReady = null;
            firstItem = null;
            viewModelItemsGet = null;
            recordState = 0;
            viewModelPlayingGet = false;
            viewModelReadyGet = false;
            notDataReady = false;
            selectedDayTime = null;
            viewModelHasRecordGet = false;
            viewModelDateText = null;
        }
        // 0x420000 is the presenter bit plus the full-rebind bit, so the durationText listener is
        // only replaced when the presenter changes or on a full rebind.
        long presenterDirty = dirtyFlags & 0x420000L;
        FullscreenClickListener fullscreenClick;
        if (presenterDirty != 0L && presenter != null) {
            FullscreenClickListener fullscreenListener = this.fullscreenListener;
            if (fullscreenListener == null) {
                fullscreenListener = new FullscreenClickListener();
                this.fullscreenListener = fullscreenListener;
            }
            fullscreenClick = fullscreenListener.setPresenter(presenter);
        } else {
            fullscreenClick = null;
        }
        // When hasRecord is true, dataReady is read again so the thumb and cover visibilities use
        // its current value even if only hasRecord changed.
        if ((dirtyFlags & 0x5000000L) != 0L) {
            // read viewModel.dataReady again for the hasRecord-dependent visibilities
            if (viewModel != null) {
                viewModelDataReady = viewModel.dataReady;
            }
            updateRegistration(5, viewModelDataReady);
            if (viewModelDataReady != null) {
                viewModelDataReadyGet = viewModelDataReady.get();
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                notDataReady = !viewModelDataReadyGet;
            }
        }
        long hasRecordFlags = dirtyFlags & 0x400224L;
        boolean showThumb;
        if (hasRecordFlags != 0L) {
            // Example: hasRecord true and dataReady false gives a visible thumb and hidden cover;
            // hasRecord true and dataReady true gives the reverse; hasRecord false hides both.
            showThumb = viewModelHasRecordGet ? notDataReady : false;
            if (!viewModelHasRecordGet) {
                viewModelDataReadyGet = false;
            }
        } else {
            showThumb = false;
            viewModelDataReadyGet = false;
        }
        if ((dirtyFlags & 0x502004L) != 0L) {
            // The progress bar's visibility follows recordList.isLoading.
            ViewBindingAdapter.setVisible(progressBar, recordListLoading);
        }
        if ((dirtyFlags & 0x400004L) != 0L) {
            nextButton.setOnClickListener(nextClick);
            previousButton.setOnClickListener(previousClick);
            // The same play and pause listener serves both images, so a tap on either one goes to
            // onPlayClick.
            thumbImage.setOnClickListener(playPauseClick);
            coverImage.setOnClickListener(playPauseClick);
            rulerView.setOnTimeChangedListener(rulerChange);
        }
        if ((dirtyFlags & 0x480004L) != 0L) {
            // The previous day button's enabled state follows isPastDay.
            previousButton.setEnabled(viewModelIsPastDay);
        }
        if (hasRecordFlags != 0L) {
            ViewBindingAdapter.setVisible(thumbImage, showThumb);
            ViewBindingAdapter.setVisible(coverImage, viewModelDataReadyGet);
        }
        if ((dirtyFlags & 0x400005L) != 0L) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(seekBar, seekBarProgress);
            rulerView.setPercent(viewModelRulerScaleGet);
        }
        if ((dirtyFlags & 0x400084L) != 0L) {
            // The seek bar and the touch overlay are visible together only while playing, so the
            // pause-on-touch callback is active only during playback.
            ViewBindingAdapter.setVisible(seekBar, viewModelPlayingGet);
            ViewBindingAdapter.setVisible(touchOverlay, viewModelPlayingGet);
        }
        if ((0x400000L & dirtyFlags) != 0L) {
            // These bindings are fixed for the life of the binding, so they are attached only on
            // the full rebind bit and never replaced.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, null, null, changeCallback);
            timeText.setOnClickListener(mCallback8);
            ViewBindingAdapter.setOnTouch(touchOverlay, mCallback13);
            multiVideoView.setOnClickListener(mCallback9);
            playButton.setOnClickListener(mCallback11);
        }
        if ((0x602004L & dirtyFlags) != 0L) {
            // timeText is shown when the record list reports an error, and its click (source id 3)
            // reloads the list.
            ViewBindingAdapter.setVisible(timeText, recordListError);
        }
        // The current time bit 0x2 is absent from this mask, so time ticks alone do not re-assign
        // the ruler's data list.
        if ((0x402014L & dirtyFlags) != 0L) {
            rulerView.setDataList(recordListData);
        }
        if ((dirtyFlags & 0x400904L) != 0L) {
            StateBindingAdapters.setState(rulerView, dayState);
        }
        if ((0x400804L & dirtyFlags) != 0L) {
            VideoRulerView.setDefaultRange(rulerView, selectedDayTime, null);
        }
        if ((0x404004L & dirtyFlags) != 0L) {
            // loadingLayout's visibility follows viewModel.ready.
            ViewBindingAdapter.setVisible(loadingLayout, viewModelReadyGet);
        }
        if (presenterDirty != 0L) {
            // With no presenter, fullscreenClick is null and durationText loses its click handler.
            durationText.setOnClickListener(fullscreenClick);
        }
        if ((dirtyFlags & 0x440004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(durationText, viewModelDateText);
        }
        if ((dirtyFlags & 0x402016L) != 0L) {
            // Uses the record state computed from currentTime and the record list data, so
            // durationText's state updates as playback time moves.
            StateBindingAdapters.setState(durationText, recordState);
        }
        if ((dirtyFlags & 0x400024L) != 0L) {
            // The control layout and toolbar are visible while data is not ready; each panel
            // receives the dataReady observable itself, not its current value.
            ViewBindingAdapter.setVisible(controlLayout, notDataReady);
            ViewBindingAdapter.setVisible(toolbar, notDataReady);
            portraitPanel.setSelected(viewModelDataReady);
            landscapePanel.setLikedState(viewModelDataReady);
        }
        if ((dirtyFlags & 0x40000cL) != 0L) {
            // The full item list goes to the video view, while each panel only gets the first
            // item.
            multiVideoView.setItems(viewModelItemsGet);
            portraitPanel.setVideoItemViewModel(firstItem);
            landscapePanel.setViewModel(firstItem);
        }
        if ((dirtyFlags & 0x408004L) != 0L) {
            // The landscape panel receives the controlsShown observable itself rather than its
            // value.
            landscapePanel.setFavoriteState(viewModelControlsShown);
        }
        // Runs any pending bindings of the panels in this same pass, after the values above have
        // been passed to them.
        ViewDataBinding.executeBindingsOn(portraitPanel);
        ViewDataBinding.executeBindingsOn(landscapePanel);
    }

}
