/*
 * Keeps the trace screen's views in step with a TraceViewModel and a TraceActivity. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads only the inputs whose masks match,
 * re-registers each observable it reads, and pushes the results into the views. The selected-item
 * chain runs from viewModel.selectedItem to the item, then to its device and locations. Those
 * values pass through the activity's showDevice and drawTrace, and the int results are applied to
 * containerFrame. The pager is bound both ways: currentPosition sets the current item, and
 * mPageChangeListener writes the pager's position back into currentPosition.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.pager.BindingPagerAdapter;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.LoadViewModel;
import com.fentevik.motorcycle.ui.trace.TraceActivity;
import com.fentevik.motorcycle.ui.trace.TraceItemViewModel;
import com.fentevik.motorcycle.ui.trace.TraceViewModel;
import com.fentevik.motorcycle.widget.DrawableView;

import me.relex.circleindicator.CircleIndicator;

import androidx.transition.Transition;

/**
 * Binds TraceViewModel and TraceActivity to the trace screen. Each mDirtyFlags bit marks one
 * input: 0x1 to 0x200 are the observables handled in N, with localFieldId n mapping to bit 1<<n.
 * 0x400 is the view model, 0x800 the activity, and 0x1000 a full rebind from invalidateAll.
 */
public class ActivityTraceCarBindingImpl extends ActivityTraceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three views looked up by id fill slots 8, 9 and 10 of the bindings array; the
        // constructor passes them to the superclass but clears no tag on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panorama_fragment, 8);
        sViewsWithIds.put(R.id.shadowLine, 9);
        sViewsWithIds.put(R.id.mapVisibleRegion, 10);
    }

    // views
    @NonNull
    private final View mIncludeRoot;
    // variables
    private TraceClickListener mModelClickListener;

    // listeners
    // writes the pager's current item back into the view model
    private InverseBindingListener mPageChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The position is read from the pager when the callback fires; if the view model or
            // its currentPosition is null, the change is dropped.
            int currentItem = viewPager.getCurrentItem();
            TraceViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableInt field = viewModel.currentPosition;
                if (field != null) {
                    // When the value differs, this notifies the slot 6 registration, so a rebind
                    // with bit 0x40 follows and setCurrentItem in executeBindings receives the
                    // same position.
                    field.set(currentItem);
                }
            }
        }

    };

    // WHOLE DIRTY
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root to fill 11 view slots, 0 through 10, which the private constructor
     * then casts and hands to the superclass.
     */
    public ActivityTraceCarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityTraceCarBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // The 10 equals the number of localFieldId slots, 0 through 9, that onFieldChange dispatches.
        super(bindingComponent, root, 10
                , (FloatingActionButton) bindings[5], (DrawableView) bindings[7], (FrameLayout) bindings[1], (View) bindings[10], (CircleIndicator) bindings[6]
                , (FrameLayout) bindings[8], (FrameLayout) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[9], (ViewPager) bindings[4]);
        // Clears the tags on the bound views, keeps slot 3 as mIncludeRoot, tags root with this
        // binding, and ends with invalidateAll so the first executeBindings runs every block.
        actionButton.setTag(null);
        drawableView.setTag(null);
        containerFrame.setTag(null);
        mIncludeRoot = (View) bindings[3];
        mIncludeRoot.setTag(null);
        pageIndicator.setTag(null);
        bottomFrame.setTag(null);
        constraintRoot.setTag(null);
        viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // The field initializer sets every bit, so this is already true before the constructor's
        // invalidateAll. It turns false only after executeBindings has taken the flags and nothing
        // new has arrived.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are replaced. 0x1000 alone still runs
            // every block in executeBindings, because every mask there includes it.
            mDirtyFlags = 0x1000L;
        }
        // Bits set between this call and the scheduled executeBindings are merged in by later ORs,
        // so they are not lost.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the first argument given to updateRegistration for the same observable
        // in executeBindings. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceObservable((ObservableField<Device>) object, fieldId);
            case 1 :
                return onChangeItemObservable((ObservableField<TraceItemViewModel>) object, fieldId);
            case 2 :
                return onChangeItem((TraceItemViewModel) object, fieldId);
            case 3 :
                return onChangeListLoadViewModel((ListLoadViewModel<TraceItemViewModel>) object, fieldId);
            case 4 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItemList((ObservableList<TraceItemViewModel>) object, fieldId);
            case 6 :
                return onChangeCurrentPosition((ObservableInt) object, fieldId);
            case 7 :
                return onChangeLatLngList((ObservableList<LatLng>) object, fieldId);
            case 8 :
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: only a BR._all notification marks its bit and
     * returns true. Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeDeviceObservable(ObservableField<Device> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemObservable(ObservableField<TraceItemViewModel> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(TraceItemViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListLoadViewModel(ListLoadViewModel<TraceItemViewModel> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(ObservableList<TraceItemViewModel> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentPosition(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLatLngList(ObservableList<LatLng> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 68 and 66 are also the ids passed to notifyPropertyChanged by the two setters. Any other id returns false.
        if (68 == variableId) {
            setViewModel((TraceViewModel) variable);
        }
        else if (66 == variableId) {
            setActivity((TraceActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TraceViewModel ViewModel) {
        // The model is stored before bit 0x400 is marked, so the next executeBindings reads the
        // new one. A null model is accepted, and every value derived from it then falls back to
        // null, false or 0.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable TraceActivity Activity) {
        // Bit 0x800 is part of masks 0x1c07, 0x1d38 and 0x1c86, so a new activity recomputes the
        // showDevice, getTransition and drawTrace results even when the view model did not change.
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and zeroed inside one lock, so a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so a setter called mid-pass only affects the next pass.
        TraceViewModel viewModel = mViewModel;
        TraceActivity activity = mActivity;
        // TraceItemViewModel.device.get()
        Device selectedItemDeviceDeviceGet;
        // TraceItemViewModel.locations
        ObservableList<LatLng> itemLocations;
        TraceClickListener viewModelOnMoreClick;
        // TraceViewModel.items
        ObservableList<TraceItemViewModel> viewModelItems;
        boolean viewModelItemsCount;
        boolean viewModelBaiduEnabledGet;
        BindingPagerAdapter itemBindingViewModel;
        boolean viewModelListLoaderLoading;
        // TraceViewModel.pageChangeListener
        ViewPager.OnPageChangeListener viewModelPageChangeListener;
        int currentPositionViewModelGet;
        boolean accControlVisibleViewModelGet;
        // 0x1fff covers all thirteen bits, so this passes whenever any bit is set; the else branch
        // gives every derived value its default.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1c87 covers the selected-item chain: full rebind, activity, view model, locations,
            // item, item observable and device. Example: if only the locations list changes
            // (0x80), this block runs. The 0x1c07 device test then fails, so the device stays
            // null, and the 0x1c86 test passes, so locations are re-read.
            if ((dirtyFlags & 0x1c87L) != 0) {
                // TraceViewModel.selectedItem
                ObservableField<TraceItemViewModel> selectedItemViewModel = (viewModel != null) ? viewModel.selectedItem : null;
                // Registration follows the chain in order, slot 1 for the selectedItem field and
                // then slot 2 for its current value, so a new selection moves the listeners to the
                // new item. A null at any step unregisters that slot.
                updateRegistration(1, selectedItemViewModel);
                TraceItemViewModel selectedItem = (selectedItemViewModel != null) ? selectedItemViewModel.get() : null;
                updateRegistration(2, selectedItem);
                if ((dirtyFlags & 0x1c07L) != 0) {
                    // TraceItemViewModel.device
                    ObservableField<Device> itemDeviceDevice = (selectedItem != null) ? selectedItem.device : null;
                    updateRegistration(0, itemDeviceDevice);
                    // This is null when no item is selected, and showDevice later receives that
                    // null as is.
                    selectedItemDeviceDeviceGet = (itemDeviceDevice != null) ? itemDeviceDevice.get() : null;
                } else {
                    selectedItemDeviceDeviceGet = null;
                }
                if ((dirtyFlags & 0x1c86L) != 0) {
                    itemLocations = (selectedItem != null) ? selectedItem.locations : null;
                    updateRegistration(7, itemLocations);
                } else {
                    itemLocations = null;
                }
            } else {
                itemLocations = null;
                selectedItemDeviceDeviceGet = null;
            }
            // The click listener and page change listener depend only on the view model or a full
            // rebind, and both stay null when no view model is set.
            if ((dirtyFlags & 0x1400L) != 0 && viewModel != null) {
                // One TraceClickListener is created lazily and reused; setModel only swaps the
                // model it forwards to.
                if (mModelClickListener == null) {
                    mModelClickListener = new TraceClickListener();
                }
                viewModelOnMoreClick = mModelClickListener.setModel(viewModel);
                viewModelPageChangeListener = viewModel.pageChangeListener;
            } else {
                viewModelOnMoreClick = null;
                viewModelPageChangeListener = null;
            }
            // 0x1d38 groups the inputs of bindGroupWithArgs: list loader, its loading flag, items
            // and accControlVisible, plus view model, activity and full rebind.
            if ((dirtyFlags & 0x1d38L) != 0) {
                // viewModel.listLoader
                LoadViewModel viewModelListLoader;
                // viewModel.accControlVisible
                ObservableBoolean accControlVisibleViewModel;
                if (viewModel != null) {
                    viewModelListLoader = viewModel.listLoader;
                    viewModelItems = viewModel.items;
                    accControlVisibleViewModel = viewModel.accControlVisible;
                } else {
                    viewModelItems = null;
                    accControlVisibleViewModel = null;
                    viewModelListLoader = null;
                }
                // All four registrations run even when viewModel is null, passing null, which
                // drops any previous listeners on those slots.
                updateRegistration(3, viewModelListLoader);
                updateRegistration(5, viewModelItems);
                updateRegistration(8, accControlVisibleViewModel);
                // viewModel.listLoader.loading
                ObservableBoolean viewModelListLoaderLoading1 = (viewModelListLoader != null) ? viewModelListLoader.loading : null;
                updateRegistration(4, viewModelListLoaderLoading1);
                accControlVisibleViewModelGet = accControlVisibleViewModel != null ? accControlVisibleViewModel.get() : false;
                viewModelListLoaderLoading = viewModelListLoaderLoading1 != null ? viewModelListLoaderLoading1.get() : false;
                if ((dirtyFlags & 0x1420L) != 0) {
                    int viewModelItemsCount1 = viewModelItems != null ? viewModelItems.size() : 0;
                    // This is true only for two or more items: with 1 item the page indicator is
                    // hidden, and with 2 it is shown.
                    viewModelItemsCount = viewModelItemsCount1 > 1;
                } else {
                    viewModelItemsCount = false;
                }
            } else {
                viewModelListLoaderLoading = false;
                viewModelItems = null;
                accControlVisibleViewModelGet = false;
                viewModelItemsCount = false;
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                // viewModel.currentPosition
                ObservableInt currentPositionViewModel = (viewModel != null) ? viewModel.currentPosition : null;
                updateRegistration(6, currentPositionViewModel);
                // A missing currentPosition reads as 0, so the pager is then set to its first
                // item.
                currentPositionViewModelGet = currentPositionViewModel != null ? currentPositionViewModel.get() : 0;
            } else {
                currentPositionViewModelGet = 0;
            }
            // itemBinding is a plain field, not observed, so it is re-read only when items (0x20),
            // the view model or a full rebind is dirty.
            itemBindingViewModel = (dirtyFlags & 0x1420L) != 0 && viewModel != null ? viewModel.itemBinding : null;
            if ((dirtyFlags & 0x1600L) != 0) {
                // viewModel.baiduEnabled
                ObservableBoolean viewModelBaiduEnabled = (viewModel != null) ? viewModel.baiduEnabled : null;
                updateRegistration(9, viewModelBaiduEnabled);
                // This value drives mIncludeRoot's visibility; without a view model it is false.
                viewModelBaiduEnabledGet = viewModelBaiduEnabled != null ? viewModelBaiduEnabled.get() : false;
            } else {
                viewModelBaiduEnabledGet = false;
            }
        } else {
            viewModelBaiduEnabledGet = false;
            currentPositionViewModelGet = 0;
            viewModelListLoaderLoading = false;
            itemLocations = null;
            selectedItemDeviceDeviceGet = null;
            viewModelOnMoreClick = null;
            itemBindingViewModel = null;
            viewModelItems = null;
            viewModelPageChangeListener = null;
            accControlVisibleViewModelGet = false;
            viewModelItemsCount = false;
        }
        int activityFindColor;
        int constraintRootValue;
        int activityGetTransferTypeDrawable;
        // 0x1dbf is every bit except currentPosition (0x40) and baiduEnabled (0x200), the two
        // inputs that never reach the activity.
        if ((dirtyFlags & 0x1dbfL) != 0) {
            // Without an activity the tint index falls back to 0, and the device is not passed on.
            if ((dirtyFlags & 0x1c07L) != 0 && activity != null) {
                activityGetTransferTypeDrawable = activity.showDevice(selectedItemDeviceDeviceGet);
            } else {
                activityGetTransferTypeDrawable = 0;
            }
            if ((dirtyFlags & 0x1d38L) != 0) {
                // The activity's transition and the four loaded values are reduced to one int,
                // which setTintIndex later applies to constraintRoot.
                Transition activityTrackSession = (activity != null) ? activity.getTransition() : null;
                constraintRootValue = ViewBindingAdapters.bindGroupWithArgs(this.constraintRoot, activityTrackSession, viewModelItems, accControlVisibleViewModelGet, viewModelListLoaderLoading);
            } else {
                constraintRootValue = 0;
            }
            if ((dirtyFlags & 0x1c86L) != 0 && activity != null) {
                // drawTrace receives the locations list, possibly null, and its int result becomes
                // containerFrame's tint color.
                activityFindColor = activity.drawTrace(itemLocations);
            } else {
                activityFindColor = 0;
            }
        } else {
            activityGetTransferTypeDrawable = 0;
            activityFindColor = 0;
            constraintRootValue = 0;
        }

        // Each view update below repeats the mask of the values it uses, so a view is touched only
        // when one of its inputs, the view model or a full rebind is dirty. For example,
        // drawableView visibility (0x1418) follows only the loader and its loading flag.
        if ((dirtyFlags & 0x1400L) != 0) {
                this.actionButton.setOnClickListener(viewModelOnMoreClick);
                ViewPagerBindings.setOnPageChangeListener(this.viewPager, viewModelPageChangeListener);
        }
        if ((dirtyFlags & 0x1418L) != 0) {
                ViewBindingAdapter.setVisible(this.drawableView, viewModelListLoaderLoading);
        }
        // containerFrame gets a tint index from the device and a tint color from the locations,
        // and each is reapplied only under its own mask.
        if ((dirtyFlags & 0x1c07L) != 0) {
                ViewBindingAdapters.setTintIndex(this.containerFrame, activityGetTransferTypeDrawable);
        }
        if ((dirtyFlags & 0x1c86L) != 0) {
                ViewBindingAdapters.setTintColor(this.containerFrame, activityFindColor);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
                ViewBindingAdapter.setVisible(this.mIncludeRoot, viewModelBaiduEnabledGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
                ViewBindingAdapter.setVisible(this.pageIndicator, viewModelItemsCount);
                // bindViewPager runs before setCurrentItem at the end, so a position set in the
                // same pass is applied after the items were handed to the pager.
                RecyclerBindingAdapters.bindViewPager(this.viewPager, viewModelItems, null, itemBindingViewModel, null, 0);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
                ViewBindingAdapter.setVisible(this.bottomFrame, accControlVisibleViewModelGet);
        }
        if ((dirtyFlags & 0x1d38L) != 0) {
                ViewBindingAdapters.setTintIndex(this.constraintRoot, constraintRootValue);
        }
        // Only invalidateAll sets 0x1000, so the inverse listener is attached once per full rebind, not on
        // every view model change.
        if ((dirtyFlags & 0x1000L) != 0) {
                ViewPagerBindings.setOnPageChangeCallback(this.viewPager, mPageChangeListener);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
                ViewPagerBindings.setCurrentItem(this.viewPager, currentPositionViewModelGet, null);
        }
    }

    /**
     * Forwards clicks to the model's onMoreClick. setModel returns this only for a non-null model;
     * for null it returns null, which executeBindings passes to setOnClickListener.
     */
    public static class TraceClickListener implements android.view.View.OnClickListener {
        private TraceViewModel model;

        public TraceClickListener setModel(TraceViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.model.onMoreClick(arg0);
        }
    }
}
