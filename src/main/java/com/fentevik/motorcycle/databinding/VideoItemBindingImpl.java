/*
 * Keeps five check-image controls in step with a video item view model and a selected flag, and
 * writes two checked states back. Setters and change notices from six registered ObservableBoolean
 * slots set bits in mDirtyFlags. executeBindings takes those bits, re-reads only the affected
 * model values, registers the observables it reads and then pushes the values into the views. Bits
 * 0x1 to 0x20 match slots 0 to 5, 0x40 marks a new view model and 0x80 a full rebind. Two inverse
 * listeners, attached on a full rebind, copy user toggles back into the model.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.video.VideoItemViewModel;
import com.fentevik.motorcycle.widget.CheckedImageView;

public class VideoItemBindingImpl extends LayoutVideoControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The three click listeners are created on first use and reused, each one repointed at the
     * current view model.
     */
    private PrimaryClickListener mPrimaryClickListener;
    private SecondaryClickListener mSecondaryClickListener;
    private TertiaryClickListener mTertiaryClickListener;
    private InverseBindingListener
            mFirstCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checked state of ivCheckedOne back to videoItemViewModel.controlsVisible
            boolean modelControlsVisibleGet = ivCheckedOne.isChecked();
            VideoItemViewModel videoItemViewModel = VideoItemBindingImpl.this.mVideoItemViewModel;
            // Both null checks stop the write when no view model or no controlsVisible flag is
            // bound, so the toggle then changes only the view.
            boolean videoItemViewModelJavaLangObjectNull = (videoItemViewModel) != (null);
            if (videoItemViewModelJavaLangObjectNull) {
                ObservableBoolean videoItemViewModelControlsVisible = videoItemViewModel.controlsVisible;

                boolean videoItemViewModelControlsVisibleJavaLangObjectNull = (videoItemViewModelControlsVisible) != (null);
                if (videoItemViewModelControlsVisibleJavaLangObjectNull) {
                    // Setting the flag fires the slot 0 notice, which marks 0x1, and the next pass
                    // sets ivCheckedOne to the value it already shows.
                    videoItemViewModelControlsVisible.set(modelControlsVisibleGet);
                }
            }
        }
    };
    private InverseBindingListener
            mSecondCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checked state of ivCheckedTwo back to selected
            boolean ivCheckedTwoIsChecked = ivCheckedTwo.isChecked();
            ObservableBoolean selected = VideoItemBindingImpl.this.mSelected;
            // With no selected flag bound, the toggle stays only in the view.
            if (selected != null) {
                selected.set(ivCheckedTwoIsChecked);
            }
        }
    };

    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with 0x80.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final CheckedImageView ivPrimary;
    @NonNull
    private final CheckedImageView ivSecondary;
    @NonNull
    private final CheckedImageView ivTertiary;
    @NonNull
    private final CheckedImageView ivCheckedOne;
    @NonNull
    private final CheckedImageView ivCheckedTwo;

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with no includes and no views mapped by id: slot 0 is the container and slots
        // 1 to 5 are the five image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the number of observable registration slots, one for each
        // ObservableBoolean this binding watches.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[0]
            );
        this.ivPrimary = (CheckedImageView) bindings[1];
        this.ivPrimary.setTag(null);
        this.ivSecondary = (CheckedImageView) bindings[2];
        this.ivSecondary.setTag(null);
        this.ivTertiary = (CheckedImageView) bindings[3];
        this.ivTertiary.setTag(null);
        this.ivCheckedOne = (CheckedImageView) bindings[4];
        this.ivCheckedOne.setTag(null);
        this.ivCheckedTwo = (CheckedImageView) bindings[5];
        this.ivCheckedTwo.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask below except the derived 0x800 test, so a full rebind
                // refreshes every view and attaches the inverse listeners.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        // 19 selects the selected flag and BR.item selects the view model; any other id returns
        // false.
        if (19 == variableId) {
            setSelected((ObservableBoolean) variable);
        }
        else if (BR.item == variableId) {
            setVideoItemViewModel((VideoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable ObservableBoolean Selected) {
        // Registers the flag in slot 1 so later changes to its value reach onFieldChange, then
        // marks 0x2, the same bit that a slot 1 change sets.
        updateRegistration(1, Selected);
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setVideoItemViewModel(@Nullable VideoItemViewModel VideoItemViewModel) {
        // The view model itself is not registered; the ObservableBoolean fields it holds are
        // registered one by one during executeBindings.
        this.mVideoItemViewModel = VideoItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 0 is controlsVisible, 1 is
        // selected, 2 is recording, 3 is enabled, 4 is emptyVisible and 5 is busy. Each handler
        // sets the matching bit, from 0x1 up to 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDisplay((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLikedState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCommentState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSharedState((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFavoredState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDisplay(ObservableBoolean ModelDisplay, int fieldId) {
        // Only BR._all, the id a BaseObservable sends when its value changes as a whole, marks the
        // bit. Any other id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLikedState(ObservableBoolean LikedState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledState(ObservableBoolean EnabledState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentState(ObservableBoolean CommentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedState(ObservableBoolean SharedState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoredState(ObservableBoolean FavoredState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so notices that arrive during the
            // pass set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean selected = mSelected;
        VideoItemViewModel itemViewModel = mVideoItemViewModel;
        // These defaults apply when a value is null or its part is not dirty: false for each flag,
        // and null for the tint and the listeners.
        boolean selectedGet = false;
        boolean notSelectedGet = false;
        boolean itemViewModelControlsVisibleGet = false;
        boolean itemViewModelRecordingGet = false;
        ColorStateList ivSecondaryTintList = null;
        PrimaryClickListener primaryClickListener = null;
        SecondaryClickListener secondaryClickListener = null;
        TertiaryClickListener tertiaryClickListener = null;
        boolean itemViewModelVisibleTertiaryGet = false;
        boolean itemViewModelDeletedQuietiyGet = false;

        // A null selected flag reads as false, so ivCheckedTwo is unchecked and the container is
        // shown.
        if ((dirtyFlags & 0x82L) != 0) {
            if (selected != null) {
                selectedGet = selected.get();
            }
            notSelectedGet = !selectedGet;
        }
        // 0xfd is every low bit except 0x2, so a change to selected alone skips all the view-model
        // reads.
        if ((dirtyFlags & 0xfdL) != 0) {
            // For example, setVideoItemViewModel marks 0x40, which passes this mask and every
            // view-model mask below, so all five flags are re-read and re-registered from the new
            // model.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean itemViewModelControlsVisible = null;
                if (itemViewModel != null) {
                    itemViewModelControlsVisible = itemViewModel.controlsVisible;
                }
                // Registering null when there is no model or no flag drops the previous
                // registration in slot 0, so the old model's flag no longer drives this binding.
                updateRegistration(0, itemViewModelControlsVisible);

                if (itemViewModelControlsVisible != null) {
                    itemViewModelControlsVisibleGet = itemViewModelControlsVisible.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean itemViewModelRecording = null;
                if (itemViewModel != null) {
                    itemViewModelRecording = itemViewModel.recording;
                }
                updateRegistration(2, itemViewModelRecording);

                if (itemViewModelRecording != null) {
                    itemViewModelRecordingGet = itemViewModelRecording.get();
                }
                // flags 0x100 / 0x200 record which branch of recording was taken
                if(itemViewModelRecordingGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // When not recording, the video_ico_orange_selector color list is loaded; when
                // recording, the tint stays null and is passed on to the adapter as null.
                if (!itemViewModelRecordingGet) {
                    ivSecondaryTintList = AppCompatResources.getColorStateList(ivSecondary.getContext(), R.color.video_ico_orange_selector);
                }
            }
            // The listeners are built only for a non-null model; otherwise they stay null, and the
            // views below lose their click listeners.
            if ((dirtyFlags & 0xc0L) != 0 && itemViewModel != null) {
                if (mPrimaryClickListener == null) {
                    mPrimaryClickListener = new PrimaryClickListener();
                }
                primaryClickListener = mPrimaryClickListener.setValue(itemViewModel);
                if (mSecondaryClickListener == null) {
                    mSecondaryClickListener = new SecondaryClickListener();
                }
                secondaryClickListener = mSecondaryClickListener.setValue(itemViewModel);
                if (mTertiaryClickListener == null) {
                    mTertiaryClickListener = new TertiaryClickListener();
                }
                tertiaryClickListener = mTertiaryClickListener.setValue(itemViewModel);
            }
            // 0xe8 covers enabled (0x8), busy (0x20), a new model and a full rebind, because the
            // result feeds ivSecondaryEnabled, which depends on both flags.
            if ((dirtyFlags & 0xe8L) != 0) {
                ObservableBoolean itemViewModelVisibleTertiary = null;
                if (itemViewModel != null) {
                    itemViewModelVisibleTertiary = itemViewModel.enabled;
                }
                updateRegistration(3, itemViewModelVisibleTertiary);

                if (itemViewModelVisibleTertiary != null) {
                    itemViewModelVisibleTertiaryGet = itemViewModelVisibleTertiary.get();
                }
                // flag 0x800 means visibleTertiary is set, 0x400 that it is not
                if(itemViewModelVisibleTertiaryGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // 0xd0 covers emptyVisible (0x10), a new model and a full rebind.
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean itemViewModelDeletedQuietiy = null;
                if (itemViewModel != null) {
                    itemViewModelDeletedQuietiy = itemViewModel.emptyVisible;
                }
                updateRegistration(4, itemViewModelDeletedQuietiy);

                if (itemViewModelDeletedQuietiy != null) {
                    itemViewModelDeletedQuietiyGet = itemViewModelDeletedQuietiy.get();
                }
            }
        }

        // ivSecondary is enabled only while visibleTertiary is set and busy is not
        boolean ivSecondaryEnabled = false;
        // busy is read and registered in slot 5 only on this branch, which means enabled was
        // re-read and found true.
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableBoolean itemViewModelBusy = null;
            if (itemViewModel != null) {
                itemViewModelBusy = itemViewModel.busy;
            }
            updateRegistration(5, itemViewModelBusy);

            // A null busy flag counts as not busy. For example, enabled true with busy false gives
            // true, and busy true gives false.
            ivSecondaryEnabled = !(itemViewModelBusy != null ? itemViewModelBusy.get() : false);
        }
        // When enabled was not re-read, the variable is forced to false here, but it is applied
        // only under the same 0xe8 mask, so that false never reaches the view.
        if ((dirtyFlags & 0xe8L) == 0 || !itemViewModelVisibleTertiaryGet) {
            ivSecondaryEnabled = false;
        }

        if ((dirtyFlags & 0xc0L) != 0) {
                // ivPrimary forwards clicks to onSnapshotClick, ivSecondary to onRecordClick and
                // ivTertiary to incrementClicks.
                this.ivPrimary.setOnClickListener(tertiaryClickListener);
                this.ivSecondary.setOnClickListener(primaryClickListener);
                this.ivTertiary.setOnClickListener(secondaryClickListener);
        }
        // 0xc8 leaves out busy (0x20), so a busy change updates ivSecondary but not these two
        // views.
        if ((dirtyFlags & 0xc8L) != 0) {
                this.ivPrimary.setEnabled(itemViewModelVisibleTertiaryGet);
                this.ivTertiary.setEnabled(itemViewModelVisibleTertiaryGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                this.ivSecondary.setChecked(itemViewModelRecordingGet);
                // While recording, the tint passed here is null.
                ImageBindingAdapter.setImageTintList(this.ivSecondary, ivSecondaryTintList);
        }
        if ((dirtyFlags & 0xe8L) != 0) {
                this.ivSecondary.setEnabled(ivSecondaryEnabled);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                this.ivTertiary.setChecked(itemViewModelDeletedQuietiyGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                this.ivCheckedOne.setChecked(itemViewModelControlsVisibleGet);
        }
        // This runs only on a full rebind, which the constructor guarantees, so the inverse
        // listeners are not reattached on every pass.
        if ((dirtyFlags & 0x80L) != 0) {
                CheckedImageViewBindingAdapter.bindOnCheckedChange(this.ivCheckedOne, null, mFirstCheckedListener);
                CheckedImageViewBindingAdapter.bindOnCheckedChange(this.ivCheckedTwo, null, mSecondCheckedListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                this.ivCheckedTwo.setChecked(selectedGet);
                // The container is shown only while selected is false.
                ViewBindingAdapter.setVisible(this.container, notSelectedGet);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.video.VideoItemViewModel value;
        /**
         * Returns null for a null model, so the view gets no listener; otherwise one instance is
         * reused.
         */
        public PrimaryClickListener setValue(com.fentevik.motorcycle.ui.video.VideoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's record handler.
            this.value.onRecordClick(arg0); 
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.video.VideoItemViewModel value;
        /**
         * Returns null for a null model; otherwise it returns itself so it can be reused.
         */
        public SecondaryClickListener setValue(com.fentevik.motorcycle.ui.video.VideoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to incrementClicks on the model.
            this.value.incrementClicks(arg0); 
        }
    }
    public static class TertiaryClickListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.video.VideoItemViewModel value;
        /**
         * Returns null for a null model; otherwise it returns itself so it can be reused.
         */
        public TertiaryClickListener setValue(com.fentevik.motorcycle.ui.video.VideoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's snapshot handler.
            this.value.onSnapshotClick(arg0); 
        }
    }
}
