/*
 * Binds a layout's menu panel, images, frame, title, subtitle and tab bar to a CmdDownViewModel
 * and to the loader a CmdDownActivity returns from getTabLoader. Observable changes and setter
 * calls OR bits into mDirtyFlags under the object's lock and request a rebind. executeBindings
 * then takes and clears those bits, re-reads only the values they cover and updates the matching
 * views. Tab picks flow back into the view model, and a title tap restarts the loader.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import callback.ClickHandler;
import app.cmddown.CmdDownViewModel;
import app.cmddown.FragmentArgs;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.LoadViewModel;
import com.fentevik.motorcycle.ui.cmddown.CmdDownActivity;

public class CmdDownActivityBinding extends CmdDownBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 8 to 11 of the 12-slot bindings array are looked up by id through this map; slots 0 to
     * 7 hold the other views the constructor casts.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(cn.selrora.tracker.R.id.vp_cmd_down, 8);
        VIEW_ID_MAP.put(cn.selrora.tracker.R.id.cl_menu_all, 9);
        VIEW_ID_MAP.put(cn.selrora.tracker.R.id.menuTitle, 10);
        VIEW_ID_MAP.put(cn.selrora.tracker.R.id.rv_cmd_down_menu, 11);
    }
    // views
    private final FrameLayout frameLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Created on the first pass that has an activity and then reused, so the menu views keep one
     * listener object across activity changes.
     */
    private CmdDownClickHandler clickHandler;
    // listeners
    // writes the tab selected by the user back into the view model
    private InverseBindingListener tabListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int position = CmdDownActivityBinding.this.tabLayout.getSelectedTabPosition();
            CmdDownViewModel viewModel = CmdDownActivityBinding.this.viewModel;
            if (viewModel != null) {
                // With no view model or no pendingSelection the pick is dropped. Otherwise the
                // slot-2 registration turns this write into bit 0x4, and the next pass hands the
                // same position to selectTab.
                ObservableInt viewModelTabPosition = viewModel.pendingSelection;
                if (viewModelTabPosition != null) {
                    viewModelTabPosition.set(position);
                }
            }
        }
    };
    /**
     * Bits: 0x1 menuVisible, 0x2 loader changed as a whole, 0x4 pendingSelection, 0x8 loading,
     * 0x10 error, 0x20 noData, 0x40 view model set, 0x80 activity set, 0x100 and 0x200 loader
     * fields 57 and 18, 0x400 full rebind. Bits 0x800 to 0x4000 exist only on the local copy in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener onClickListener;

    public CmdDownActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }
    private CmdDownActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable slots, matching cases 0 to 5 in onFieldChange; the casts
        // must follow the base constructor's parameter order.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[10]
                , (RecyclerView) bindings[11]
                , (TabLayout) bindings[2]
                , (ViewPager) bindings[8]
        );
        this.rootLayout.setTag(null);
        this.menuLayout.setTag(null);
        this.menuImage.setTag(null);
        this.headerImage.setTag(null);
        this.frameLayout = (FrameLayout) bindings[5];
        this.frameLayout.setTag(null);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[7];
        this.subtitleView.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending bits. That is harmless because 0x400 is part of
            // every mask executeBindings tests on stored bits, so the next pass recomputes
            // everything.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 menuVisible, 1 loader, 2
        // pendingSelection, 3 loading, 4 error, 5 noData; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTabLoader((ListLoadViewModel) object, fieldId);
            case 2 :
                return onChangeTabPosition((ObservableInt) object, fieldId);
            case 3 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeError((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuVisible(ObservableBoolean ui, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabLoader(ListLoadViewModel<FragmentArgs> ui, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabPosition(ObservableInt ui, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean ui, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x308 is loading's own bit 0x8 plus 0x100 and 0x200, so a loading change also
                // re-reads isLoaded and isError.
                mDirtyFlags |= 0x308L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableBoolean ui, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x310L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean ui, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x20 is inside 0x5a2, so a noData change recomputes the frame and subtitle
                // visibility.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 68 and 66 are the same ones the setters pass to notifyPropertyChanged; any other id
        // leaves state alone and returns false.
        if (68 == variableId) {
            setViewModel((CmdDownViewModel) variable);
        }
        else if (66 == variableId) {
            setActivity((CmdDownActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        CmdDownActivity activity = this.activity;
        if (activity != null) {
            // A missing activity or loader makes the tap do nothing.
            LoadViewModel tabLoader = activity.getTabLoader();
            if (tabLoader != null) {
                tabLoader.load();
            }
        }
    }

    @Override
    public void setActivity(CmdDownActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x80 is in every mask that reads the loader or sets the menu listeners, so a new
            // activity rebinds all loader-driven views.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CmdDownViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is only in the view-model masks 0x445, 0x441 and 0x444, so a new view model
            // refreshes menu visibility and tab selection.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set while this pass runs for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CmdDownViewModel viewModel = this.viewModel;
        CmdDownActivity activity = this.activity;
        boolean viewModelMenuVisible;
        int viewModelTabPosition;
        // When these bits are clear, the defaults false and 0 are never applied, since the same
        // masks gate the view updates.
        if ((dirtyFlags & 0x445L) != 0L) {
            if ((dirtyFlags & 0x441L) != 0L) {
                ObservableBoolean menuVisible = viewModel != null ? viewModel.menuVisible : null;
                // Re-pointing slot 0 moves observation to the current view model's menuVisible, or
                // drops it when the view model is null.
                updateRegistration(0, menuVisible);
                viewModelMenuVisible = menuVisible != null ? menuVisible.get() : false;
            } else {
                viewModelMenuVisible = false;
            }
            if ((dirtyFlags & 0x444L) != 0L) {
                ObservableInt tabPosition = viewModel != null ? viewModel.pendingSelection : null;
                updateRegistration(2, tabPosition);
                viewModelTabPosition = tabPosition != null ? tabPosition.get() : 0;
            } else {
                viewModelTabPosition = 0;
            }
        } else {
            viewModelTabPosition = 0;
            viewModelMenuVisible = false;
        }
        ListLoadViewModel tabLoader;
        boolean tabLoaderLoaded;
        boolean tabLoaderLoadError;
        CmdDownClickHandler activityOnClickView;
        if ((dirtyFlags & 0x7baL) != 0L) {
            // The loader is fetched again on every pass that has a bit of 0x7ba set, so a
            // different loader returned by the activity is picked up.
            tabLoader = activity != null ? activity.getTabLoader() : null;
            updateRegistration(1, tabLoader);
            long loadedFlags = dirtyFlags & 0x5a2L;
            if (loadedFlags != 0L) {
                tabLoaderLoaded = tabLoader != null ? tabLoader.isLoaded() : false;
                if (loadedFlags != 0L) {
                    if (tabLoaderLoaded) {
                        // Loaded adds 0x1000 and 0x4000; not loaded adds 0x800 and 0x2000. These
                        // bits live only in this local copy and decide below whether noData is
                        // read.
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                    }
                }
            } else {
                tabLoaderLoaded = false;
            }
            // && binds tighter than ?:, so isError is called only when a bit of 0x682 is set and
            // the loader is non-null.
            tabLoaderLoadError = (dirtyFlags & 0x682L) != 0L && tabLoader != null ? tabLoader.isError() : false;
            if ((dirtyFlags & 0x48aL) != 0L) {
                // Slots 3 and 4 follow the current loader's loading and error, whose changes come
                // back as 0x308 and 0x310.
                updateRegistration(3, tabLoader != null ? tabLoader.loading : null);
            }
            if ((dirtyFlags & 0x492L) != 0L) {
                updateRegistration(4, tabLoader != null ? tabLoader.error : null);
            }
            // With no activity, the three menu views get a null listener.
            if ((dirtyFlags & 0x480L) != 0L && activity != null) {
                CmdDownClickHandler handler = clickHandler;
                if (handler == null) {
                    handler = new CmdDownClickHandler();
                    clickHandler = handler;
                }
                activityOnClickView = handler.setActivity(activity);
            } else {
                activityOnClickView = null;
            }
        } else {
            activityOnClickView = null;
            tabLoader = null;
            tabLoaderLoadError = false;
            tabLoaderLoaded = false;
        }
        boolean tabLoaderEmpty;
        boolean tabLoaderNotEmpty;
        // 0x5000 is set only when the loader reported loaded in this pass, so noData is read and
        // slot 5 re-pointed only then.
        if ((dirtyFlags & 0x5000L) != 0L) {
            ObservableBoolean empty = tabLoader != null ? tabLoader.noData : null;
            updateRegistration(5, empty);
            tabLoaderEmpty = empty != null ? empty.get() : false;
            if ((dirtyFlags & 0x4000L) != 0L) {
                tabLoaderNotEmpty = !tabLoaderEmpty;
            } else {
                tabLoaderNotEmpty = false;
            }
        } else {
            tabLoaderEmpty = false;
            tabLoaderNotEmpty = false;
        }
        long loadedFlags = dirtyFlags & 0x5a2L;
        boolean showFrame;
        if (loadedFlags != 0L) {
            // Example: loaded with noData true shows both the frame and the subtitle; loaded with
            // noData false hides both; not loaded keeps the frame and hides the subtitle.
            if (!tabLoaderLoaded) {
                tabLoaderEmpty = false;
            }
            // the frame stays visible unless the loader finished with data
            showFrame = !(tabLoaderLoaded ? tabLoaderNotEmpty : false);
        } else {
            tabLoaderEmpty = false;
            showFrame = false;
        }
        if ((dirtyFlags & 0x480L) != 0L) {
            this.menuLayout.setOnClickListener(activityOnClickView);
            this.menuImage.setOnClickListener(activityOnClickView);
            this.headerImage.setOnClickListener(activityOnClickView);
        }
        if ((dirtyFlags & 0x441L) != 0L) {
            ViewBindingAdapter.setVisible(this.menuLayout, viewModelMenuVisible);
        }
        if (loadedFlags != 0L) {
            ViewBindingAdapter.setVisible(this.frameLayout, showFrame);
            ViewBindingAdapter.setVisible(this.subtitleView, tabLoaderEmpty);
        }
        // 0x400 comes only from invalidateAll, so the title and tab listeners are installed on
        // full rebinds, not on every change.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.titleView.setOnClickListener(this.onClickListener);
            TabLayoutBindingAdapter.bindTabListeners(this.tabLayout, null, null, null, this.tabListener);
        }
        if ((dirtyFlags & 0x682L) != 0L) {
            // The title is shown only on load error, and tapping it calls load() through onClick.
            ViewBindingAdapter.setVisible(this.titleView, tabLoaderLoadError);
        }
        if ((dirtyFlags & 0x444L) != 0L) {
            // Without a view model or pendingSelection, this selects tab 0.
            TabLayoutBindingAdapter.selectTab(this.tabLayout, viewModelTabPosition);
        }
    }
    // callback impl
    public static class CmdDownClickHandler implements android.view.View.OnClickListener {
        private CmdDownActivity activity;
        /**
         * Returning null for a null activity lets executeBindings attach no listener at all.
         */
        public CmdDownClickHandler setActivity(CmdDownActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClickView(arg0);
        }
    }
}
