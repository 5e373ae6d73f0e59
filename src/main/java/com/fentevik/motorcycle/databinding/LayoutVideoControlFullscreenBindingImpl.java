/*
 * Keeps the views of a fullscreen video control layout in step with a VideoItemViewModel and two
 * ObservableBoolean variables, likedState and favoriteState. Setters and onFieldChange callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, reads just the observables whose bits are set, re-registers them in their numbered
 * slots and pushes the values into the views. Two inverse listeners carry checked states from
 * ivPlay and the toggle button back into likedState and viewModel.controlsVisible. Four reusable
 * click listeners forward taps to the view model.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fentevik.motorcycle.ui.video.VideoItemViewModel;
import com.fentevik.motorcycle.widget.CheckedImageView;

public class LayoutVideoControlFullscreenBindingImpl extends LayoutVideoControlFullscreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These views are found by index in the private constructor: 0 is the root, 2 the zoom label,
     * and 4 to 7 the four CheckedImageViews.
     */
    private final FrameLayout mRoot;
    private final TextView mZoomLabel;
    private final CheckedImageView mCheckableButton;
    private final CheckedImageView mToggleButton;
    private final CheckedImageView mActionButton;
    private final CheckedImageView mLiveButton;
    /**
     * Click listeners are created lazily on the first pass that has a view model, then reused and
     * only retargeted to each new view model.
     */
    private LiveClickListener mLiveClickListener;
    private ZoomLabelClickListener mZoomLabelClickListener;
    private CheckableButtonClickListener mCheckableButtonClickListener;
    private ActionButtonClickListener mActionButtonClickListener;
    /**
     * Reverse path for ivPlay: its checked state is written into the bound likedState, and nothing
     * happens while likedState is null.
     */
    private InverseBindingListener mZoomCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean ivPlayIsChecked = ivPlay.isChecked();
            ObservableBoolean mLikedState = LayoutVideoControlFullscreenBindingImpl.this.mLikedState;
            if (mLikedState != null) {
                mLikedState.set(ivPlayIsChecked);
            }
        }
    };
    /**
     * Two-way path for mToggleButton: its checked state is written back into
     * viewModel.controlsVisible. Nothing is written while the view model or that field is null.
     */
    private InverseBindingListener mModelCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean mToggleButtonIsChecked = mToggleButton.isChecked();
            VideoItemViewModel mViewModelControlEnabled = LayoutVideoControlFullscreenBindingImpl.this.mViewModel;
            if (mViewModelControlEnabled != null) {
                ObservableBoolean mViewModelControlEnabledControlEnabled = mViewModelControlEnabled.controlsVisible;
                if (mViewModelControlEnabledControlEnabled != null) {
                    mViewModelControlEnabledControlEnabled.set(mToggleButtonIsChecked);
                }
            }
        }
    };
    // one bit per binding that still has to be applied; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public LayoutVideoControlFullscreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills eight view slots, indices 0 to 7, matching the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutVideoControlFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, 0 to 8, are reserved, one per case in onFieldChange; bindings[1]
        // is ivPlay and bindings[3] is llRoot.
        super(bindingComponent, root, 9, (CheckedImageView) bindings[1], (LinearLayout) bindings[3]);
        this.ivPlay.setTag(null);
        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);
        mZoomLabel = (TextView) bindings[2];
        mZoomLabel.setTag(null);
        mCheckableButton = (CheckedImageView) bindings[4];
        mCheckableButton.setTag(null);
        mToggleButton = (CheckedImageView) bindings[5];
        mToggleButton.setTag(null);
        mActionButton = (CheckedImageView) bindings[6];
        mActionButton.setTag(null);
        mLiveButton = (CheckedImageView) bindings[7];
        mLiveButton.setTag(null);
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 forces every view update and is the only bit that attaches the two inverse
            // checked-change listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 19 and 51 and BR.item route to the three setters; any other id returns false.
        if (19 == variableId) {
            setLikedState((ObservableBoolean) variable);
        } else if (BR.item == variableId) {
            setViewModel((VideoItemViewModel) variable);
        } else if (51 == variableId) {
            setFavoriteState((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLikedState(ObservableBoolean likedState) {
        // Registering in slot 1 before storing means later set calls on likedState arrive as
        // onChangeLikedState, which sets the same 0x2 bit as this setter.
        updateRegistration(1, likedState);
        this.mLikedState = likedState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setViewModel(VideoItemViewModel viewModel) {
        // The view model itself is not registered. Its individual observables are registered one
        // by one during executeBindings, and bit 0x200 forces all of them to be reread.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setFavoriteState(ObservableBoolean favoriteState) {
        // favoriteState shares bit 0x100 with its slot 8 change callback.
        updateRegistration(8, favoriteState);
        this.mFavoriteState = favoriteState;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit: slot n sets bit 1 << n, so slot 4 (viewModel.enabled)
        // sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToggleChecked((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLikedState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeZoomValue((ObservableFloat) object, fieldId);
            case 3:
                return onChangeViewModelLiveActivated((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelControlsEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelCheckableButtonChecked((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelShowZoomLabel((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelLiveDisabled((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeFavoriteState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelToggleChecked(ObservableBoolean object, int fieldId) {
        // Every handler below follows this form: only BR._all marks the bit dirty, and narrower
        // property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLikedState(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeZoomValue(ObservableFloat object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLiveActivated(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelControlsEnabled(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckableButtonChecked(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowZoomLabel(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLiveDisabled(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFavoriteState(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass trigger a new rebind
        // rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one set of variables even
        // if a setter runs meanwhile.
        ObservableBoolean likedState = mLikedState;
        VideoItemViewModel viewModel = mViewModel;
        ObservableBoolean favoriteState = mFavoriteState;
        boolean likedStateChecked;
        // 0x502 covers likedState, favoriteState and full refresh. The result is recorded as
        // 0x4000 (true) or 0x2000 (false), so favoriteState is read only when likedState is true.
        if ((dirtyFlags & 0x502L) != 0) {
            likedStateChecked = (likedState != null) ? likedState.get() : false;
            if (likedStateChecked) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        } else {
            likedStateChecked = false;
        }
        boolean viewModelZoomValueNotOne;
        String zoomLabel;
        LiveClickListener liveClickListener;
        ZoomLabelClickListener zoomLabelClickListener;
        CheckableButtonClickListener checkableButtonClickListener;
        ActionButtonClickListener actionButtonClickListener;
        boolean viewModelControlsEnabled;
        boolean viewModelCheckableButtonChecked;
        boolean viewModelLiveActivated;
        boolean viewModelToggleChecked;

        // 0x6fd is any view-model-derived bit plus 0x200 and 0x400. When none is set, every
        // derived value keeps its default and no view-model observable is touched.
        if ((dirtyFlags & 0x6fdL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel != null ? viewModel.controlsVisible : null
                ObservableBoolean viewModelToggleCheckedState = (viewModel != null) ? viewModel.controlsVisible : null;
                updateRegistration(0, viewModelToggleCheckedState);
                viewModelToggleChecked = (viewModelToggleCheckedState != null) ? viewModelToggleCheckedState.get() : false;
            } else {
                viewModelToggleChecked = false;
            }
            // Mask 0x644 covers scale, the busy flag used for the zoom label, the view model and
            // full refresh. A missing scale reads as 0.0, which counts as not 1, so the label
            // shows.
            if ((dirtyFlags & 0x644L) != 0) {
                // read viewModel != null ? viewModel.scale : null
                ObservableFloat viewModelZoom = (viewModel != null) ? viewModel.scale : null;
                updateRegistration(2, viewModelZoom);
                float viewModelZoomValue = (viewModelZoom != null) ? viewModelZoom.get() : 0.0F;
                viewModelZoomValueNotOne = viewModelZoomValue != 1.0F;
                if (viewModelZoomValueNotOne) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
                // The label text is rebuilt only when scale itself (0x4), the view model or a
                // refresh changed, not when only busy (0x40) did.
                zoomLabel = ((dirtyFlags & 0x604L) != 0)
                        ? mZoomLabel.getResources().getString(cn.selrora.tracker.R.string.video_zoom, viewModelZoomValue)
                        : null;
            } else {
                zoomLabel = null;
                viewModelZoomValueNotOne = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel != null ? viewModel.liveActive : null
                ObservableBoolean viewModelLiveActivatedState = (viewModel != null) ? viewModel.liveActive : null;
                updateRegistration(3, viewModelLiveActivatedState);
                viewModelLiveActivated = (viewModelLiveActivatedState != null) ? viewModelLiveActivatedState.get() : false;
            } else {
                viewModelLiveActivated = false;
            }
            // With a null view model all four listeners stay null, so setOnClickListener below
            // removes any earlier listener.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                if (mLiveClickListener == null) {
                    mLiveClickListener = new LiveClickListener();
                }
                liveClickListener = mLiveClickListener.withViewModel(viewModel);
                if (mZoomLabelClickListener == null) {
                    mZoomLabelClickListener = new ZoomLabelClickListener();
                }
                zoomLabelClickListener = mZoomLabelClickListener.withViewModel(viewModel);
                if (mCheckableButtonClickListener == null) {
                    mCheckableButtonClickListener = new CheckableButtonClickListener();
                }
                checkableButtonClickListener = mCheckableButtonClickListener.withViewModel(viewModel);
                if (mActionButtonClickListener == null) {
                    mActionButtonClickListener = new ActionButtonClickListener();
                }
                actionButtonClickListener = mActionButtonClickListener.withViewModel(viewModel);
            } else {
                actionButtonClickListener = null;
                liveClickListener = null;
                zoomLabelClickListener = null;
                checkableButtonClickListener = null;
            }
            // 0x690 covers enabled, the busy flag used for the live button, the view model and
            // refresh. enabled is recorded as 0x1000 (true) or 0x800 (false) for the live button
            // logic.
            if ((dirtyFlags & 0x690L) != 0) {
                // read viewModel != null ? viewModel.enabled : null
                ObservableBoolean viewModelControlsEnabledState = (viewModel != null) ? viewModel.enabled : null;
                updateRegistration(4, viewModelControlsEnabledState);
                viewModelControlsEnabled = (viewModelControlsEnabledState != null) ? viewModelControlsEnabledState.get() : false;
                if (viewModelControlsEnabled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            } else {
                viewModelControlsEnabled = false;
            }
            // 0x620 covers recording, the view model and refresh; the value drives only the
            // checkable button's checked state.
            if ((dirtyFlags & 0x620L) != 0) {
                // read viewModel != null ? viewModel.recording : null
                ObservableBoolean viewModelCheckableButtonCheckedState = (viewModel != null) ? viewModel.recording : null;
                updateRegistration(5, viewModelCheckableButtonCheckedState);
                viewModelCheckableButtonChecked = (viewModelCheckableButtonCheckedState != null) ? viewModelCheckableButtonCheckedState.get() : false;
            } else {
                viewModelCheckableButtonChecked = false;
            }
        } else {
            viewModelCheckableButtonChecked = false;
            viewModelControlsEnabled = false;
            actionButtonClickListener = null;
            zoomLabel = null;
            viewModelToggleChecked = false;
            viewModelLiveActivated = false;
            viewModelZoomValueNotOne = false;
            liveClickListener = null;
            zoomLabelClickListener = null;
            checkableButtonClickListener = null;
        }
        boolean viewModelShowZoomLabel;
        // busy is read into slot 6 only when scale equals 1 (bit 0x8000), because a scale other
        // than 1 shows the label regardless.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read viewModel != null ? viewModel.busy : null
            ObservableBoolean viewModelShowZoomLabelState = (viewModel != null) ? viewModel.busy : null;
            updateRegistration(6, viewModelShowZoomLabelState);
            viewModelShowZoomLabel = (viewModelShowZoomLabelState != null) ? viewModelShowZoomLabelState.get() : false;
        } else {
            viewModelShowZoomLabel = false;
        }
        boolean viewModelLiveDisabledNegated;
        // busy is read into slot 7 only when enabled is true (bit 0x1000). With enabled false, the
        // live button is disabled without consulting busy.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read viewModel != null ? viewModel.busy : null
            ObservableBoolean viewModelLiveDisabled = (viewModel != null) ? viewModel.busy : null;
            updateRegistration(7, viewModelLiveDisabled);
            viewModelLiveDisabledNegated = !((viewModelLiveDisabled != null) ? viewModelLiveDisabled.get() : false);
        } else {
            viewModelLiveDisabledNegated = false;
        }
        boolean favoriteStateVisible;
        if ((dirtyFlags & 0x4000L) != 0 && favoriteState != null) {
            favoriteStateVisible = favoriteState.get();
        } else {
            favoriteStateVisible = false;
        }
        // Live button enabled = enabled && !busy, applied only when a 0x690 bit is dirty. Example:
        // enabled true and busy true gives false; enabled true and busy false gives true.
        long controlsDirtyFlags = dirtyFlags & 0x690L;
        if (controlsDirtyFlags == 0 || !viewModelControlsEnabled) {
            viewModelLiveDisabledNegated = false;
        }
        // Visibility of ivPlay and llRoot = likedState && favoriteState, with a null favoriteState
        // counting as false. Example: likedState true and favoriteState false hides both views;
        // likedState false hides them without reading favoriteState.
        long likedDirtyFlags = dirtyFlags & 0x502L;
        if (likedDirtyFlags == 0 || !likedStateChecked) {
            favoriteStateVisible = false;
        }
        long zoomDirtyFlags = dirtyFlags & 0x644L;
        // Zoom label visible = scale != 1 || busy. Example: scale 2.0 shows it; scale 1.0 shows it
        // only while busy is true.
        boolean zoomLabelVisible = (zoomDirtyFlags != 0) ? (viewModelZoomValueNotOne ? true : viewModelShowZoomLabel) : false;
        if ((dirtyFlags & 0x402L) != 0) {
            // The checked state follows likedState only on its own bit or a refresh; a
            // favoriteState change alone leaves it untouched.
            this.ivPlay.setChecked(likedStateChecked);
        }
        if (likedDirtyFlags != 0) {
            ViewBindingAdapter.setVisible(this.ivPlay, favoriteStateVisible);
            ViewBindingAdapter.setVisible(this.llRoot, favoriteStateVisible);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Attached once per full refresh, these feed checked changes back through
            // mZoomCheckedListener and mModelCheckedListener.
            CheckedImageViewBindingAdapter.bindOnCheckedChange(this.ivPlay, null, mZoomCheckedListener);
            CheckedImageViewBindingAdapter.bindOnCheckedChange(this.mToggleButton, null, mModelCheckedListener);
        }
        // 0x600 means the view model was set or a refresh ran, so the listeners are retargeted to
        // the current view model.
        if ((dirtyFlags & 0x600L) != 0) {
            this.mZoomLabel.setOnClickListener(zoomLabelClickListener);
            this.mCheckableButton.setOnClickListener(checkableButtonClickListener);
            this.mActionButton.setOnClickListener(actionButtonClickListener);
            this.mLiveButton.setOnClickListener(liveClickListener);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.mZoomLabel, zoomLabel);
        }
        if (zoomDirtyFlags != 0) {
            ViewBindingAdapter.setVisible(this.mZoomLabel, zoomLabelVisible);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.mCheckableButton.setChecked(viewModelCheckableButtonChecked);
        }
        // The enabled state of the checkable, toggle and action buttons follows enabled alone; the
        // live button is handled separately below and also depends on busy.
        if ((dirtyFlags & 0x610L) != 0) {
            this.mCheckableButton.setEnabled(viewModelControlsEnabled);
            this.mToggleButton.setEnabled(viewModelControlsEnabled);
            this.mActionButton.setEnabled(viewModelControlsEnabled);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mToggleButton.setChecked(viewModelToggleChecked);
        }
        // setActivated is applied only when getBuildSdkInt reports 11 or higher.
        if ((dirtyFlags & 0x608L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mLiveButton.setActivated(viewModelLiveActivated);
        }
        if (controlsDirtyFlags != 0) {
            this.mLiveButton.setEnabled(viewModelLiveDisabledNegated);
        }
    }
    // Listener Stub Implementations
    public static class ActionButtonClickListener implements android.view.View.OnClickListener{
        private VideoItemViewModel value;
        /**
         * Stores the view model and returns this listener, or null when the view model is null, so
         * the caller attaches nothing. The same pattern holds for the three listener classes
         * below.
         */
        public ActionButtonClickListener withViewModel(VideoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards a tap on the action button to onSnapshotClick with the tapped view.
            this.value.onSnapshotClick(view);
        }
    }
    public static class ZoomLabelClickListener implements android.view.View.OnClickListener{
        private VideoItemViewModel value;
        public ZoomLabelClickListener withViewModel(VideoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Tapping the zoom label calls resetGesture on the stored view model.
            this.value.resetGesture(view);
        }
    }
    public static class CheckableButtonClickListener implements android.view.View.OnClickListener{
        private VideoItemViewModel value;
        public CheckableButtonClickListener withViewModel(VideoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Tapping the checkable button calls onRecordClick.
            this.value.onRecordClick(view);
        }
    }
    public static class LiveClickListener implements android.view.View.OnClickListener{
        private VideoItemViewModel value;
        public LiveClickListener withViewModel(VideoItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Tapping the live button calls onLiveClick.
            this.value.onLiveClick(view);
        }
    }
}
