/*
 * Binds a video screen layout to a VideoGridViewModel and a RealtimeVideoFragment presenter and
 * keeps its views in step with them. Observable values of the view model report changes through
 * onFieldChange, which passes each one to an onChange method that sets a bit in mDirtyFlags; the
 * two setters and invalidateAll also set bits and request a rebind. executeBindings takes and
 * clears those bits, reads only the model values whose bits are set, pushes them into views and
 * the two included control bindings, and then runs those included bindings. Clicks come back
 * through small listener classes bound to the current model, and through onClick, which pages the
 * PagingController.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.common.widget.ViewPagerLayout;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.ui.video.MultiVideoView;
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment;
import com.fentevik.motorcycle.ui.video.RowColumn;
import com.fentevik.motorcycle.ui.video.VideoGridViewModel;
import com.fentevik.motorcycle.ui.video.VideoItemViewModel;
import com.fentevik.motorcycle.widget.CheckedImageView;

import java.util.List;

import callback.ClickHandler;

/**
 * Implementing ClickHandler.Listener lets the two ClickHandler instances built in the constructor
 * call back into onClick with their own id.
 */
public class FragmentVideoBindingImpl extends VideoMainBinding implements ClickHandler.Listener {

    /**
     * Describes the two included layouts so mapBindings can create their child bindings in the
     * right slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids of views without binding tags to their slots in the bindings array; here only
     * the three Flow helpers.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout taken from slot 0 of the mapped bindings; kept here because the base
     * class only receives the other views.
     */
    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Cached listener instances, created on first need in executeBindings and then reused, with
     * only their bound model swapped by bindViewModel.
     */
    private ItemClickListener mItemListener;
    private VideoClickListener mVideoClickListener;
    private PrevClickListener mPrevListener;
    private CloseClickListener mCloseListener;
    /**
     * One bit per observed source or setter, plus 0x200000 for a full rebind; starts with all bits
     * set, but the constructor's invalidateAll replaces it with 0x200000 before any binding pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // 26 slots, 0 to 25, match the size passed to mapBindings and the highest index read in
        // the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The root view, slot 0, includes layout_video_control, whose binding lands in slot 22 and
        // is passed on as videoControl.
        sIncludes.setIncludes(0, new String[]{"layout_video_control"},
                new int[]{22},
                new int[]{cn.selrora.tracker.R.layout.layout_video_control});
        // The view in slot 3, fullscreenContainer, includes the fullscreen control layout, whose
        // binding lands in slot 21.
        sIncludes.setIncludes(3, new String[]{"layout_video_control_fullscreen"},
                new int[]{21},
                new int[]{cn.selrora.tracker.R.layout.layout_video_control_fullscreen});
        // The Flow helpers get slots 23 to 25 by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.selrora.tracker.R.id.flow_h_1, 23);
        sViewsWithIds.put(cn.selrora.tracker.R.id.flow_h_2, 24);
        sViewsWithIds.put(cn.selrora.tracker.R.id.flow_v_1, 25);
    }

    /**
     * Public entry point: maps the inflated view tree into a 26-slot array and hands it to the
     * private constructor.
     */
    public FragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each mapped slot to the view type the base class expects, clears the binding tags,
     * registers the included bindings and schedules the first full binding pass.
     */
    private FragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local observable slots, matching localFieldId cases 0 to 15 in
        // onFieldChange.
        super(bindingComponent, root, 16
                , (ConstraintLayout) bindings[9]
                , (Flow) bindings[23]
                , (Flow) bindings[24]
                , (Flow) bindings[25]
                , (View) bindings[7]
                , (CheckedImageView) bindings[15]
                , (MultiVideoView) bindings[2]
                , (LayoutVideoControlBinding) bindings[22]
                , (ViewPagerLayout) bindings[8]
                , (TabLayout) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (Toolbar) bindings[1]
                , (ImageView) bindings[17]
                , (FrameLayout) bindings[3]
                , (LayoutVideoControlFullscreenBinding) bindings[21]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[11]
                , (RadioButton) bindings[12]
                , (RadioButton) bindings[13]
                , (ImageView) bindings[20]
                , (ImageView) bindings[16]
                , (Space) bindings[18]
                , (Space) bindings[19]);
        // Binding tags are needed only to find views during mapBindings; clearing them afterwards
        // leaves the tags free for other uses.
        splitPanel.setTag(null);
        divider.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        toggleImage.setTag(null);
        multiVideoView.setTag(null);
        // Registers the included binding as a child so its pending state and lifecycle are driven
        // from this binding.
        setContainedBinding(videoControl);
        viewPagerLayout.setTag(null);
        tabLayout.setTag(null);
        nextImage.setTag(null);
        previousImage.setTag(null);
        toolbar.setTag(null);
        closeImage.setTag(null);
        fullscreenContainer.setTag(null);
        setContainedBinding(videoControlFullscreen);
        radioSplit1.setTag(null);
        radioSplit16.setTag(null);
        radioSplit2.setTag(null);
        radioSplit4.setTag(null);
        radioSplit9.setTag(null);
        shareImage.setTag(null);
        itemImage.setTag(null);
        firstSpace.setTag(null);
        secondSpace.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Ids 2 and 1 are the cases in onClick. mCallback2 is set on nextImage and mCallback1
        // on previousImage when 0x200000 is set.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings; without it no view
        // gets its initial values.
        invalidateAll();
    }

    /**
     * Slot 0: any change reported by the view model itself marks bit 1, which every mask in
     * executeBindings includes, so all view-model-derived values are recomputed.
     */
    private boolean onChangeViewModel(VideoGridViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 watches the navigator group; a whole-object change sets bit 2, and field 9 sets
     * 0x20000, and both feed the 0x220003 block that recomputes panelWidth through onCountChanged.
     */
    private boolean onChangeDataModel(CheckedButtonGroup recordState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        // Only this field id of the group is acted on; any other id returns false and leaves the
        // views as they are.
        if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, pageOffset: sets bit 4, which is part of mask 0x201105 and so triggers selectPage
     * again.
     */
    private boolean onChangeIndexObservable(ObservableInt index, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is the included control binding; its bit 8 and the fullscreen binding's 0x400 are the
     * only two bits left out of the 0x3ffbf7 mask, so their changes alone do no work in this
     * binding.
     */
    private boolean onChangeVideoControlBinding(LayoutVideoControlBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStatusObservable(ObservableField<List<VideoItemViewModel>> items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, the PagingController itself: a whole-object change sets 0x20, and fields 49, 26 and
     * 24 each set a narrower bit so only the matching view state is refreshed.
     */
    private boolean onChangePlayerObservable(VideoGridViewModel.PagingController controller, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        // 0x40000 is in mask 0x240221 only, which reloads row and column counts for
        // multiVideoView.
        if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        // 0x80000 is in mask 0x280221, which refreshes hasPrevious and previousImage's enabled
        // state.
        if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        // 0x100000 is in mask 0x300221, which refreshes hasNext and nextImage's enabled state.
        if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSelectedObservable(ObservableBoolean selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingObservable(ObservableBoolean loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVideoListObservable(ObservableField<List<VideoItemViewModel>> videoList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, the pagingController field: replacing the controller sets 0x200, which every
     * controller mask includes, so the new controller is registered in slot 5 and all its values
     * are read again.
     */
    private boolean onChangeTabListObservable(ObservableField<VideoGridViewModel.PagingController> controllerField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        // Field 49 on the holder sets the same bit as field 49 on the controller, refreshing only
        // row and column counts.
        if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFullscreenControlBinding(LayoutVideoControlFullscreenBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCurrentItemObservable(ObservableField<VideoItemViewModel> currentItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, spec: bit 0x1000 is in both 0x201105 (grid size via selectPage) and 0x201001 (panel
     * size via onSpecSelected).
     */
    private boolean onChangeSpeedObservable(ObservableField<RowColumn> spec, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVideoItemObservable(ObservableField<VideoItemViewModel> selectedItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14, isTablet: bit 0x4000 controls paging arrow visibility and the fullscreen control's
     * favorite state.
     */
    private boolean onChangeFullscreenObservable(ObservableBoolean fullscreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15, talkState of the playing item: bit 0x8000 is in mask 0x208801, which rebinds
     * toggleImage's checked state.
     */
    private boolean onChangeCountObservable(ObservableInt count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reports pending work when this binding has any dirty bit or either included binding still
     * has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags so a dirty parent answers without asking the
        // children.
        if (videoControlFullscreen.hasPendingBindings()) {
            return true;
        }
        if (videoControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forces a full rebind of this binding and both included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x200000 is in every mask of executeBindings, so all views
            // are rebound whatever bits were set before.
            mDirtyFlags = 0x200000L;
        }
        videoControlFullscreen.invalidateAll();
        videoControl.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from the observable registered in slot localFieldId to its onChange method;
     * the slot numbers must match those passed to updateRegistration in executeBindings and
     * setVideoViewModel.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((VideoGridViewModel) object, fieldId);
            case 1:
                return onChangeDataModel((CheckedButtonGroup) object, fieldId);
            case 2:
                return onChangeIndexObservable((ObservableInt) object, fieldId);
            case 3:
                return onChangeVideoControlBinding((LayoutVideoControlBinding) object, fieldId);
            case 4:
                return onChangeStatusObservable((ObservableField<List<VideoItemViewModel>>) object, fieldId);
            case 5:
                return onChangePlayerObservable((VideoGridViewModel.PagingController) object, fieldId);
            case 6:
                return onChangeSelectedObservable((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeVideoListObservable((ObservableField<List<VideoItemViewModel>>) object, fieldId);
            case 9:
                return onChangeTabListObservable((ObservableField<VideoGridViewModel.PagingController>) object, fieldId);
            case 10:
                return onChangeFullscreenControlBinding((LayoutVideoControlFullscreenBinding) object, fieldId);
            case 11:
                return onChangeCurrentItemObservable((ObservableField<VideoItemViewModel>) object, fieldId);
            case 12:
                return onChangeSpeedObservable((ObservableField<RowColumn>) object, fieldId);
            case 13:
                return onChangeVideoItemObservable((ObservableField<VideoItemViewModel>) object, fieldId);
            case 14:
                return onChangeFullscreenObservable((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeCountObservable((ObservableInt) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }

    /**
     * Forwards the lifecycle owner to both included bindings so their lifecycle-aware observables
     * follow the same owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        videoControlFullscreen.setLifecycleOwner(lifecycleOwner);
        videoControl.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 68 sets the view model and 66 the presenter; any other id is rejected by
     * returning false so the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setVideoViewModel((VideoGridViewModel) variable);

        } else if (66 == variableId) {
            setVideoPresenter((RealtimeVideoFragment) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Handles the two ClickHandler callbacks: id 1 pages back and id 2 pages forward. Each step of
     * the chain view model, pagingController holder, controller is null-checked, so a click before
     * a model or controller is set does nothing.
     */
    @Override
    public final void onClick(int which, View view) {
        boolean hasValue = false;
        switch (which) {
            case 1:
                VideoGridViewModel viewModel = videoViewModel;
                hasValue = (viewModel != null);
                if (hasValue) {
                    ObservableField<VideoGridViewModel.PagingController> controllerField = viewModel.pagingController;
                    hasValue = (controllerField != null);
                    if (hasValue) {
                        VideoGridViewModel.PagingController controller = controllerField.get();
                        hasValue = (controller != null);
                        if (hasValue) {
                            controller.previous();
                        }
                    }
                }
                break;
            case 2:
                viewModel = videoViewModel;
                hasValue = (viewModel != null);
                if (hasValue) {
                    ObservableField<VideoGridViewModel.PagingController> controllerField = viewModel.pagingController;
                    hasValue = (controllerField != null);
                    if (hasValue) {
                        VideoGridViewModel.PagingController controller = controllerField.get();
                        hasValue = (controller != null);
                        if (hasValue) {
                            controller.next();
                        }
                    }
                }
                break;
        }
    }

    /**
     * The presenter is not an observable, so only this setter marks it dirty; bit 0x10000 is in
     * mask 0x210000, which reruns the hasKey and hasIndex checks.
     */
    @Override
    public void setVideoPresenter(RealtimeVideoFragment videoPresenter) {
        this.videoPresenter = videoPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners on this binding that variable 66 changed, then schedules a binding
        // pass.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Registers the new model in slot 0, which also drops any listener on the previous one, before
     * storing it so later change events reach onChangeViewModel.
     */
    @Override
    public void setVideoViewModel(VideoGridViewModel videoViewModel) {
        updateRegistration(0, videoViewModel);
        this.videoViewModel = videoViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Runs one binding pass. Each block reads model values only when its mask overlaps the dirty
     * bits, registers every observable it reads in its slot so future changes come back through
     * onFieldChange, and the second half writes to views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VideoGridViewModel viewModel = videoViewModel;
        RealtimeVideoFragment presenter = this.videoPresenter;
        // Given a starting value because the else branch at the presenter step does not assign it.
        boolean split1Visible = false;
        int panelWidth;
        CloseClickListener closeListener;
        boolean notSelected;
        boolean unsupported;
        ObservableBoolean fullscreenObservable;
        boolean loading;
        ItemClickListener itemListener;
        int lowerIndex;
        boolean hasPrevious;
        int rowCount;
        boolean fullscreen;
        int panelHeight;
        int columnCount;
        int itemCount;
        int gridWidth;
        int upperIndex;
        PrevClickListener prevListener;
        VideoClickListener videoListener;
        ObservableBoolean selectedObservable;
        boolean hasNext;
        List items;
        VideoItemViewModel selectedItem;
        // 0x3ffbf7 is every bit from 0 to 0x200000 except 8 and 0x400, the included bindings; for
        // example dirty bits 0x8 alone give 0x8 & 0x3ffbf7 = 0, so all locals take their defaults.
        if ((0x3ffbf7L & dirtyFlags) != 0L) {
            // View model, presenter and full-rebind bits all change which Space views show, so any
            // of them recomputes the indexes.
            long presenterFlags = dirtyFlags & 0x210001L;
            if (presenterFlags != 0L) {
                if (viewModel != null) {
                    unsupported = viewModel.isUnsupported();
                } else {
                    unsupported = false;
                }
                if (presenterFlags != 0L) {
                    long flags;
                    long extraFlags;
                    // Extra high bits are set on the local dirty value here; they fall outside
                    // every mask tested later in this pass.
                    if (unsupported) {
                        flags = dirtyFlags | 0x800000L;
                        extraFlags = 33554432L;
                    } else {
                        flags = dirtyFlags | 0x400000L;
                        extraFlags = 16777216L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // The index pair decides which Space views show: unsupported gives lower 3 and
                // upper 4, otherwise lower 2 and upper 3; both are passed to presenter.hasIndex
                // below.
                upperIndex = 3;
                if (unsupported) {
                    lowerIndex = 3;
                } else {
                    lowerIndex = 2;
                }
                if (unsupported) {
                    upperIndex = 4;
                }
            } else {
                unsupported = false;
                upperIndex = 0;
                lowerIndex = 0;
            }
            // Mask 0x220003 covers the view model, the navigator object, its field 9 and full
            // rebind; with no navigator the checked id used is 0.
            if ((dirtyFlags & 0x220003L) != 0L) {
                CheckedButtonGroup recordState;
                if (viewModel != null) {
                    recordState = viewModel.navigator;
                } else {
                    recordState = null;
                }
                updateRegistration(1, recordState);
                // The checked id goes into onCountChanged, whose result sizes splitPanel.
                int state = recordState != null ? recordState.getCheckedId() : 0;
                if (viewModel != null) {
                    panelWidth = viewModel.onCountChanged(state);
                } else {
                    panelWidth = 0;
                }
            } else {
                panelWidth = 0;
            }
            // Mask 0x201105 covers the view model, pageOffset, pagedModels, spec and full rebind;
            // all three are registered together so a change to any of them recomputes the grid
            // size.
            if ((dirtyFlags & 0x201105L) != 0L) {
                ObservableInt indexObservable;
                ObservableField<List<VideoItemViewModel>> videoListField;
                ObservableField<RowColumn> specField;
                if (viewModel != null) {
                    indexObservable = viewModel.pageOffset;
                    videoListField = viewModel.pagedModels;
                    specField = viewModel.spec;
                } else {
                    videoListField = null;
                    specField = null;
                    indexObservable = null;
                }
                updateRegistration(2, indexObservable);
                updateRegistration(8, videoListField);
                updateRegistration(12, specField);
                int index = indexObservable != null ? indexObservable.get() : 0;
                List videoList = videoListField != null ? videoListField.get() : null;
                RowColumn spec;
                if (specField != null) {
                    spec = specField.get();
                } else {
                    spec = null;
                }
                // With no view model the size is 0; the list and spec may be null and are passed
                // to selectPage as they are.
                gridWidth = viewModel != null ? viewModel.selectPage(videoList, index, spec) : 0;
                // Narrower mask: a pageOffset or pagedModels change alone reuses nothing here and
                // leaves panelHeight at 0, but the view write for it is also skipped, since that
                // uses the same 0x201001 mask.
                if ((dirtyFlags & 0x201001L) != 0L && viewModel != null) {
                    panelHeight = viewModel.onSpecSelected(spec);
                } else {
                    panelHeight = 0;
                }
            } else {
                gridWidth = 0;
                panelHeight = 0;
            }
            // channelModels feeds multiVideoView's items; a null holder or view model gives a null
            // list.
            if ((dirtyFlags & 0x200011L) != 0L) {
                ObservableField<List<VideoItemViewModel>> displayField;
                if (viewModel != null) {
                    displayField = viewModel.channelModels;
                } else {
                    displayField = null;
                }
                updateRegistration(4, displayField);
                if (displayField != null) {
                    items = displayField.get();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            // Listeners are rebound only when the view model changes or on full rebind; with a
            // null view model all three are null, clearing the click listeners.
            if ((dirtyFlags & 0x200001L) != 0L && viewModel != null) {
                VideoClickListener videoClick = this.mVideoClickListener;
                if (videoClick == null) {
                    videoClick = new VideoClickListener();
                    this.mVideoClickListener = videoClick;
                }
                videoListener = videoClick.bindViewModel(viewModel);
                PrevClickListener prevClick = this.mPrevListener;
                if (prevClick == null) {
                    prevClick = new PrevClickListener();
                    this.mPrevListener = prevClick;
                }
                prevListener = prevClick.bindViewModel(viewModel);
                CloseClickListener closeClick = mCloseListener;
                if (closeClick == null) {
                    closeClick = new CloseClickListener();
                    mCloseListener = closeClick;
                }
                closeListener = closeClick.bindViewModel(viewModel);
            } else {
                videoListener = null;
                prevListener = null;
                closeListener = null;
            }
            // When multiSelectMode is true, notSelected is false and divider, viewPagerLayout and
            // toolbar are hidden; with no observable it counts as false, so they are shown.
            if ((dirtyFlags & 0x200041L) != 0L) {
                if (viewModel != null) {
                    selectedObservable = viewModel.multiSelectMode;
                } else {
                    selectedObservable = null;
                }
                updateRegistration(6, selectedObservable);
                notSelected = !(selectedObservable != null ? selectedObservable.get() : false);
            } else {
                selectedObservable = null;
                notSelected = false;
            }
            // Mask 0x3c0221 is the union of the hasNext, hasPrevious and row-column masks, so the
            // controller is fetched once for any of them.
            if ((dirtyFlags & 0x3c0221L) != 0L) {
                ObservableField<VideoGridViewModel.PagingController> controllerField;
                if (viewModel != null) {
                    controllerField = viewModel.pagingController;
                } else {
                    controllerField = null;
                }
                // Registering the holder in slot 9 and its current controller in slot 5 lets both
                // replacing the controller and changes inside it trigger a rebind.
                updateRegistration(9, controllerField);
                VideoGridViewModel.PagingController controller;
                if (controllerField != null) {
                    controller = controllerField.get();
                } else {
                    controller = null;
                }
                updateRegistration(5, controller);
                // Each of the three values is read only when its own bit or a broader one is set,
                // so a change to one controller field does not call the others.
                if ((dirtyFlags & 0x300221L) != 0L && controller != null) {
                    hasNext = controller.hasNext();
                } else {
                    hasNext = false;
                }
                if ((dirtyFlags & 0x280221L) != 0L && controller != null) {
                    hasPrevious = controller.hasPrevious();
                } else {
                    hasPrevious = false;
                }
                // A null controller or null currentSpec leaves both counts at 0.
                if ((dirtyFlags & 0x240221L) != 0L) {
                    RowColumn spec;
                    if (controller != null) {
                        spec = controller.currentSpec();
                    } else {
                        spec = null;
                    }
                    if (spec != null) {
                        columnCount = spec.getColumn();
                        rowCount = spec.getRow();
                    } else {
                        rowCount = 0;
                        columnCount = 0;
                    }
                } else {
                    rowCount = 0;
                    columnCount = 0;
                }
            } else {
                rowCount = 0;
                hasNext = false;
                hasPrevious = false;
                columnCount = 0;
            }
            // Chain playingItem, then its talkState: both are registered, so replacing the playing
            // item or changing its talkState rebinds toggleImage; any null link yields 0.
            if ((dirtyFlags & 0x208801L) != 0L) {
                ObservableField<VideoItemViewModel> currentField;
                if (viewModel != null) {
                    currentField = viewModel.playingItem;
                } else {
                    currentField = null;
                }
                updateRegistration(11, currentField);
                VideoItemViewModel currentItem;
                if (currentField != null) {
                    currentItem = currentField.get();
                } else {
                    currentItem = null;
                }
                ObservableInt countObservable;
                if (currentItem != null) {
                    countObservable = currentItem.talkState;
                } else {
                    countObservable = null;
                }
                updateRegistration(15, countObservable);
                if (countObservable != null) {
                    itemCount = countObservable.get();
                } else {
                    itemCount = 0;
                }
            } else {
                itemCount = 0;
            }
            // Chain selectedItem, then its liveActive: both registered; the loading flag goes to
            // itemImage's activated state, and the item goes to both control bindings.
            if ((dirtyFlags & 0x202081L) != 0L) {
                ObservableField<VideoItemViewModel> selectedField;
                if (viewModel != null) {
                    selectedField = viewModel.selectedItem;
                } else {
                    selectedField = null;
                }
                updateRegistration(13, selectedField);
                if (selectedField != null) {
                    selectedItem = selectedField.get();
                } else {
                    selectedItem = null;
                }
                ObservableBoolean loadingObservable;
                if (selectedItem != null) {
                    loadingObservable = selectedItem.liveActive;
                } else {
                    loadingObservable = null;
                }
                // Registering null here, when no item is selected, drops the listener on the
                // previous item's liveActive.
                updateRegistration(7, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                // A liveActive change alone (bit 0x80) does not rebuild the item listener; only a
                // selected item, view model or full rebind change does.
                if ((dirtyFlags & 0x202001L) != 0L && selectedItem != null) {
                    ItemClickListener itemClick = mItemListener;
                    if (itemClick == null) {
                        itemClick = new ItemClickListener();
                        mItemListener = itemClick;
                    }
                    itemListener = itemClick.bindViewModel(selectedItem);
                } else {
                    itemListener = null;
                }
            } else {
                selectedItem = null;
                itemListener = null;
                loading = false;
            }
            // The isTablet observable is passed on to the fullscreen control and its value shows
            // or hides the paging arrows.
            if ((dirtyFlags & 0x204001L) != 0L) {
                if (viewModel != null) {
                    fullscreenObservable = viewModel.isTablet;
                } else {
                    fullscreenObservable = null;
                }
                updateRegistration(14, fullscreenObservable);
                if (fullscreenObservable != null) {
                    fullscreen = fullscreenObservable.get();
                } else {
                    fullscreen = false;
                }
            } else {
                fullscreenObservable = null;
                fullscreen = false;
            }
        } else {
            // No model-related bit is set, so every derived value takes its default; the view
            // writes below are also gated, so these defaults are not applied to views.
            items = null;
            prevListener = null;
            selectedObservable = null;
            videoListener = null;
            closeListener = null;
            selectedItem = null;
            itemListener = null;
            fullscreenObservable = null;
            itemCount = 0;
            rowCount = 0;
            lowerIndex = 0;
            upperIndex = 0;
            columnCount = 0;
            panelHeight = 0;
            panelWidth = 0;
            loading = false;
            fullscreen = false;
            hasNext = false;
            notSelected = false;
            gridWidth = 0;
            unsupported = false;
            hasPrevious = false;
        }
        // Recomputed here because the block above may have been skipped; bits set inside it lie
        // outside this mask, so the value is the same either way.
        long presenterFlags = dirtyFlags & 0x210001L;
        boolean split16Visible;
        boolean split2Visible;
        boolean split9Visible;
        boolean split4Visible;
        boolean lowerSpaceVisible;
        boolean upperSpaceVisible;
        if (presenterFlags != 0L) {
            // The split radio buttons depend only on the presenter, so a view-model-only change
            // leaves them false here, and the write to them is skipped under 0x210000 in that case
            // too.
            if ((dirtyFlags & 0x210000L) != 0L && presenter != null) {
                split4Visible = presenter.hasKey("4");
                split9Visible = presenter.hasKey("9");
                split16Visible = presenter.hasKey("16");
                split1Visible = presenter.hasKey("1");
                split2Visible = presenter.hasKey("2");
            } else {
                split1Visible = false;
                split2Visible = false;
                split4Visible = false;
                split16Visible = false;
                split9Visible = false;
            }
            // Uses the index pair from above; with a null presenter both Space views are hidden.
            if (presenter != null) {
                upperSpaceVisible = presenter.hasIndex(upperIndex);
                lowerSpaceVisible = presenter.hasIndex(lowerIndex);
            } else {
                upperSpaceVisible = false;
                lowerSpaceVisible = false;
            }
        } else {
            upperSpaceVisible = false;
            lowerSpaceVisible = false;
            split2Visible = false;
            split4Visible = false;
            split16Visible = false;
            split9Visible = false;
        }
        // The same masks used to compute each value gate its write, so a view is touched only when
        // one of its inputs changed.
        if ((dirtyFlags & 0x220003L) != 0L) {
            ViewBindingAdapter.setSize(splitPanel, null, panelWidth);
        }
        // Applied after the call above, so on a full rebind splitPanel gets both sizes, each set
        // with null in the other position.
        if ((dirtyFlags & 0x201001L) != 0L) {
            ViewBindingAdapter.setSize(splitPanel, panelHeight, null);
        }
        // One flag drives three visibilities, and the same observable is handed to both included
        // bindings as their selected and liked state.
        if ((dirtyFlags & 0x200041L) != 0L) {
            ViewBindingAdapter.setVisible(divider, notSelected);
            videoControl.setSelected(selectedObservable);
            ViewBindingAdapter.setVisible(viewPagerLayout, notSelected);
            ViewBindingAdapter.setVisible(toolbar, notSelected);
            videoControlFullscreen.setLikedState(selectedObservable);
        }
        // Passes the playing item's talkState value to the fragment's static adapter for
        // toggleImage.
        if ((dirtyFlags & 0x208801L) != 0L) {
            RealtimeVideoFragment.bindCheckedState(toggleImage, itemCount);
        }
        // toggleImage is shown only when the view model reports unsupported.
        if ((dirtyFlags & 0x200001L) != 0L) {
            toggleImage.setOnClickListener(videoListener);
            ViewBindingAdapter.setVisible(toggleImage, unsupported);
            closeImage.setOnClickListener(closeListener);
            shareImage.setOnClickListener(prevListener);
        }
        // Row and column counts are set together from the same spec so the grid never mixes counts
        // from two specs.
        if ((dirtyFlags & 0x240221L) != 0L) {
            multiVideoView.setColumnCount(columnCount);
            multiVideoView.setRowCount(rowCount);
        }
        if ((dirtyFlags & 0x200011L) != 0L) {
            multiVideoView.setItems(items);
        }
        // Grid size from selectPage, set with null in the other size position.
        if ((dirtyFlags & 0x201105L) != 0L) {
            ViewBindingAdapter.setSize(multiVideoView, null, gridWidth);
        }
        // Both control bindings receive the same selected item; their views update when
        // executeBindingsOn runs at the end of this pass.
        if ((0x202001L & dirtyFlags) != 0L) {
            videoControl.setVideoItemViewModel(selectedItem);
            videoControlFullscreen.setViewModel(selectedItem);
            itemImage.setOnClickListener(itemListener);
        }
        // Disables the forward arrow when the controller has no next page or is missing.
        if ((0x300221L & dirtyFlags) != 0L) {
            nextImage.setEnabled(hasNext);
        }
        // These listeners never change, so they are attached only on a full rebind.
        if ((0x200000L & dirtyFlags) != 0L) {
            nextImage.setOnClickListener(mCallback2);
            previousImage.setOnClickListener(mCallback1);
        }
        // Paging arrows are visible only when isTablet is true; both arrows follow the same flag.
        if ((0x204001L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setVisible(nextImage, fullscreen);
            ViewBindingAdapter.setVisible(previousImage, fullscreen);
            videoControlFullscreen.setFavoriteState(fullscreenObservable);
        }
        if ((0x280221L & dirtyFlags) != 0L) {
            previousImage.setEnabled(hasPrevious);
        }
        // Each split option is visible only when the presenter reports the matching key; with no
        // presenter all five are hidden.
        if ((dirtyFlags & 0x210000L) != 0L) {
            ViewBindingAdapter.setVisible(radioSplit1, split1Visible);
            ViewBindingAdapter.setVisible(radioSplit16, split16Visible);
            ViewBindingAdapter.setVisible(radioSplit2, split2Visible);
            ViewBindingAdapter.setVisible(radioSplit4, split4Visible);
            ViewBindingAdapter.setVisible(radioSplit9, split9Visible);
        }
        // setActivated exists from API 11, so the call is guarded by the build SDK level.
        if ((dirtyFlags & 0x202081L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            itemImage.setActivated(loading);
        }
        // firstSpace follows the lower index and secondSpace the upper one.
        if (presenterFlags != 0L) {
            ViewBindingAdapter.setVisible(firstSpace, lowerSpaceVisible);
            ViewBindingAdapter.setVisible(secondSpace, upperSpaceVisible);
        }
        // Included bindings run after this binding has passed them their new values, so they apply
        // those values in the same pass.
        ViewDataBinding.executeBindingsOn(videoControlFullscreen);
        ViewDataBinding.executeBindingsOn(videoControl);
    }

    /**
     * Click listener bound to the selected item; forwards clicks to onLiveClick. Attached to
     * itemImage.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private VideoItemViewModel mItemViewModel;

        /**
         * Returns null for a null item so setOnClickListener clears the click; the instance itself
         * is reused across passes with its item replaced.
         */
        public ItemClickListener bindViewModel(VideoItemViewModel viewModel) {
            mItemViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mItemViewModel.onLiveClick(arg0);
        }
    }

    /**
     * Forwards toggleImage clicks to the view model's togglePlay.
     */
    public static class VideoClickListener implements View.OnClickListener {
        private VideoGridViewModel mViewModel;

        /**
         * Same rule as the other listeners: the instance is handed to a view only when a model is
         * bound.
         */
        public VideoClickListener bindViewModel(VideoGridViewModel viewModel) {
            mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mViewModel.togglePlay(arg0);
        }
    }

    /**
     * Despite its name, forwards shareImage clicks to the view model's shareSelected.
     */
    public static class PrevClickListener implements View.OnClickListener {
        private VideoGridViewModel mViewModel;

        public PrevClickListener bindViewModel(VideoGridViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mViewModel.shareSelected(arg0);
        }
    }

    /**
     * Forwards closeImage clicks to the view model's togglePanel.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private VideoGridViewModel mViewModel;

        public CloseClickListener bindViewModel(VideoGridViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            mViewModel.togglePanel(arg0);
        }
    }
}
