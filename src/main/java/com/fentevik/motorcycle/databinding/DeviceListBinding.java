/*
 * Binds a device list screen: a TabLayout, an included refresh-list binding and a background frame
 * under a RelativeLayout root. The view model's tab index and search text flow into the tab layout
 * as a selected tab, a tint index and a tint color. Tab selection flows back through an inverse
 * listener. Changes are kept as bits in mDirtyFlags, and executeBindings takes and clears them
 * under the lock, recomputes only the sections whose mask matches, then runs the included binding.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.util.WindowInsetsUtil;
import com.fentevik.motorcycle.view.activity.CarListActivity;

public class DeviceListBinding extends CarListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        INCLUDES.setIncludes(
                0,
                new String[]{"layout_ptr_list"},
                new int[]{2},
                new int[]{cn.selrora.tracker.R.layout.layout_ptr_list});
        VIEWS_BY_ID = new SparseIntArray();
        // The tab background view has no binding expressions, so it is found by id and placed in
        // slot 3.
        VIEWS_BY_ID.put(cn.selrora.tracker.R.id.tabBackgroundView, 3);
    }
    private final RelativeLayout rootLayout;
    /**
     * Return path from the view: reads the selected tab position and writes it into the view
     * model's tabIndex. It does nothing when the view model or tabIndex is null.
     */
    private InverseBindingListener tabSelectedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int tabIndex = tabLayout.getSelectedTabPosition();
            if (deviceListViewModel != null) {
                if (deviceListViewModel.tabIndex != null) {
                    deviceListViewModel.tabIndex.set(tabIndex);
                }
            }
        }
    };

    /**
     * Bits: 0x1 included binding (slot 0), 0x2 tabIndex, 0x4 searchText, 0x8 view model replaced,
     * 0x20 full rebind. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;
    public DeviceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_BY_ID));
    }
    private DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the observable slots 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (com.fentevik.motorcycle.databinding.RefreshListBinding) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
        );
        this.tabLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Ends with invalidateAll so the first executeBindings applies every section, including
        // listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x20 rather than OR-ing it in. That bit alone matches the 0x2a and 0x2c
            // masks and the 0x20 branch, so every section runs. The included binding is
            // invalidated as well.
            mDirtyFlags = 0x20L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it too.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to BR._all, sets its dirty bit and returns true so the
        // superclass schedules a rebind. Any other field id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeSearch((com.fentevik.motorcycle.databinding.RefreshListBinding) object, fieldId);
        case 1 :
            return onChangeTabPosition((androidx.databinding.ObservableInt) object, fieldId);
        case 2 :
            return onChangeKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(com.fentevik.motorcycle.databinding.RefreshListBinding object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTabPosition(androidx.databinding.ObservableInt object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeKeyword(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 68 goes to the view model setter and id 66 to the activity setter. Any other id
        // returns false, so the caller knows it was not taken.
        boolean variableSet = true;
        if (68 == variableId) {
            setDeviceListViewModel((com.fentevik.motorcycle.ui.device.DeviceListViewModel) variable);
        } else if (66 == variableId) {
            setActivity((CarListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setDeviceListViewModel(@Nullable com.fentevik.motorcycle.ui.device.DeviceListViewModel DeviceListViewModel) {
        this.deviceListViewModel = DeviceListViewModel;
        synchronized(this) {
            // Bit 0x8 makes both the tab section and the search section recompute against the new
            // view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setActivity(@Nullable CarListActivity activity) {
        // Only stores the activity. No dirty bit is set, and executeBindings does not read it.
        this.activity = activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceListViewModelSearchTextRootTintColor = 0;
        int deviceListViewModelTabIndexRootTintIndex = 0;
        com.fentevik.motorcycle.ui.device.DeviceListViewModel deviceListViewModel = this.deviceListViewModel;
        java.lang.String deviceListViewModelSearchTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> deviceListViewModelSearchText = null;
        int deviceListViewModelTabIndexGet = 0;
        androidx.databinding.ObservableInt deviceListViewModelTabIndex = null;


        // Example: after only setDeviceListViewModel the flags are 0x8, and 0x8 & 0x2a is 0x8, so
        // this block runs. A tabIndex change alone gives 0x2, which matches 0x2a but not 0x2c.
        if ((dirtyFlags & 0x2aL) != 0) {

                if (deviceListViewModel != null) {
                    deviceListViewModelTabIndex = deviceListViewModel.tabIndex;
                }
                // Moves the observation in slot 1 to the current tabIndex and drops the old one
                // when the view model changed. Passing null stops observing.
                updateRegistration(1, deviceListViewModelTabIndex);

                if (deviceListViewModelTabIndex != null) {
                    deviceListViewModelTabIndexGet = deviceListViewModelTabIndex.get();
                }
                if (deviceListViewModel != null) {
                    // The tint index comes from the view model, given the tab layout and the
                    // index. It stays 0 when there is no view model.
                    deviceListViewModelTabIndexRootTintIndex = deviceListViewModel.onIndexChanged(tabLayout, deviceListViewModelTabIndexGet);
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                if (deviceListViewModel != null) {
                    deviceListViewModelSearchText = deviceListViewModel.searchText;
                }
                // Same pattern for slot 2: observe the current searchText, read its value, then
                // ask the view model for a tint color, which stays 0 without a view model.
                updateRegistration(2, deviceListViewModelSearchText);


                if (deviceListViewModelSearchText != null) {
                    deviceListViewModelSearchTextGet = deviceListViewModelSearchText.get();
                }


                if (deviceListViewModel != null) {
                    deviceListViewModelSearchTextRootTintColor = deviceListViewModel.onQueryChanged(tabLayout, deviceListViewModelSearchTextGet);
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.fentevik.motorcycle.databinding.ViewBindingAdapters.setTintIndex(this.tabLayout, deviceListViewModelTabIndexRootTintIndex);
            TabLayoutBindingAdapter.selectTab(this.tabLayout, deviceListViewModelTabIndexGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            com.fentevik.motorcycle.databinding.ViewBindingAdapters.setTintColor(this.tabLayout, deviceListViewModelSearchTextRootTintColor);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full rebind, so the tab listeners and the inset padding are set up
            // once rather than on every value change.
            com.fentevik.motorcycle.databinding.TabLayoutBindingAdapter.bindTabListeners(this.tabLayout, null, null, null, tabSelectedListener);
            WindowInsetsUtil.applyInsetPadding(this.rootLayout, true);
        }
        // Flushes the included refresh-list binding after this binding's own updates.
        executeBindingsOn(toolbarLayout);
    }
}
