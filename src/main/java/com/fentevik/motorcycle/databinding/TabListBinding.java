/*
 * Binds a device filter screen to a DeviceFilterViewModel (the tab model) and a
 * DeviceFilterFragment (the list model). Five observables of the tab model are registered: the
 * filtered-device LiveData and the list inside it, the selected tab, the list mode and the search
 * query. Their changes set dirty bits that executeBindings turns into updates of the recycler, the
 * tab selection, the filter icon and the search text. Listeners attached on a full bind write user
 * edits in those three widgets back into the model's MutableLiveData, and root clicks go to the
 * fragment's onClick.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.widget.CheckedImageView;

import app.map.cluster2.DeviceFilterFragment;
import app.map.cluster2.DeviceFilterViewModel;
import app.recycler.MultiTypeRegistry;

public class TabListBinding extends SearchLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Lazily created once, then re-pointed at the current fragment on each relevant pass.
     */
    private TabClickListener clickHandler;

    public TabListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TabListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: 0 device list, 1 selected tab, 2 list mode, 3 search query, 4
        // device-list LiveData.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[4]
            , (EditText) bindings[1]
            , (TabLayout) bindings[3]
            , (CheckedImageView) bindings[2]
            );
        this.recyclerView.setTag(null);
        // The root is kept here rather than passed to the superclass, because only this class sets
        // its click listener.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        this.tabLayout.setTag(null);
        this.filterIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits 0x1–0x10 match slots 0–4. 0x20 is tab model set, 0x40 list model set, 0x80 full
     * invalidation.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilteredDevices((ObservableList) object, fieldId);
            case 1 :
                return onChangeSelectedTab((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeListMode((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeSearchQuery((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeFilteredDevicesLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilteredDevices(ObservableList<Object> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedTab(androidx.lifecycle.LiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeListMode(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSearchQuery(androidx.lifecycle.LiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 is the outer LiveData. Its change (0x10) swaps the whole list, while slot 0 (0x1)
     * reports edits inside the current list.
     */
    private boolean onChangeFilteredDevicesLiveData(LiveData<ObservableList<Object>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 68 sets the tab model and 66 the list model; any other id returns false.
        if (68 == variableId) {
            setTabModel((DeviceFilterViewModel) variable);
        }
        else {
            if (66 != variableId) {
                return false;
            }
            setListModel((DeviceFilterFragment) variable);
        }
        return true;
    }

    @Override
    public void setListModel(DeviceFilterFragment listModel) {
        // The fragment only feeds the click listener (mask 0xc0), so it is stored without
        // registration.
        this.listModel = listModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setTabModel(DeviceFilterViewModel tabModel) {
        // The tab model itself is not registered. Its LiveData fields are registered one by one
        // when executeBindings reads them.
        this.tabModel = tabModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceFilterViewModel tabModel = this.tabModel;
        DeviceFilterFragment listModel = this.listModel;
        ObservableList tabModelFilteredDevicesGet;
        java.lang.String searchQueryGet;
        MultiTypeRegistry tabModelTypeRegistry;
        boolean listModeGet;
        int selectedTabPosition;

        // 0xbf is every bit except 0x40: a list-model change alone skips all reads of the tab
        // model.
        if ((dirtyFlags & 0xbfL) != 0) {
            // Mask 0xb1 covers full invalidation, a new tab model, and either level of the device
            // list.
            if ((dirtyFlags & 0xb1L) != 0) {
                LiveData<ObservableList<Object>> tabModelFilteredDevices;
                if (tabModel != null) {
                    // read tabModel.typeRegistry
                    tabModelTypeRegistry = tabModel.getTypeRegistry();
                    // read tabModel.filteredDevices
                    tabModelFilteredDevices = tabModel.getFilteredDevices();
                }
                else {
                    tabModelTypeRegistry = null;
                    tabModelFilteredDevices = null;
                }
                // The LiveData is registered first and then its current list, so both replacing
                // the list and mutating it trigger a rebind. With no tab model, both slots are
                // registered with null.
                updateLiveDataRegistration(4, tabModelFilteredDevices);
                if (tabModelFilteredDevices != null) {
                    tabModelFilteredDevicesGet = tabModelFilteredDevices.getValue();
                }
                else {
                    tabModelFilteredDevicesGet = null;
                }
                updateRegistration(0, tabModelFilteredDevicesGet);
            }
            else {
                tabModelTypeRegistry = null;
                tabModelFilteredDevicesGet = null;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                androidx.lifecycle.LiveData<Integer> tabModelSelectedTab;
                if (tabModel != null) {
                    // read tabModel.selectedTab
                    tabModelSelectedTab = tabModel.getSelectedTab();
                }
                else {
                    tabModelSelectedTab = null;
                }
                updateLiveDataRegistration(1, tabModelSelectedTab);
                // safeUnbox turns a missing or null value into 0, so an unset selectedTab selects
                // the first tab.
                selectedTabPosition = ViewDataBinding.safeUnbox(tabModelSelectedTab != null ? tabModelSelectedTab.getValue() : null);
            }
            else {
                selectedTabPosition = 0;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                androidx.lifecycle.LiveData<Boolean> tabModelListMode;
                if (tabModel != null) {
                    // read tabModel.listMode
                    tabModelListMode = tabModel.getListMode();
                }
                else {
                    tabModelListMode = null;
                }
                updateLiveDataRegistration(2, tabModelListMode);
                // A null listMode value unboxes to false, leaving the filter icon unchecked.
                listModeGet = ViewDataBinding.safeUnbox(tabModelListMode != null ? tabModelListMode.getValue() : null);
            }
            else {
                listModeGet = false;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                androidx.lifecycle.LiveData<String> tabModelSearchQuery;
                if (tabModel != null) {
                    // read tabModel.searchQuery
                    tabModelSearchQuery = tabModel.getSearchQuery();
                }
                else {
                    tabModelSearchQuery = null;
                }
                // Slot 3 follows the current searchQuery LiveData. A null value sets the search
                // input's text to null.
                updateLiveDataRegistration(3, tabModelSearchQuery);
                if (tabModelSearchQuery != null) {
                    searchQueryGet = tabModelSearchQuery.getValue();
                }
                else {
                    searchQueryGet = null;
                }
            }
            else {
                searchQueryGet = null;
            }
        }
        else {
            searchQueryGet = null;
            tabModelFilteredDevicesGet = null;
            tabModelTypeRegistry = null;
            listModeGet = false;
            selectedTabPosition = 0;
        }
        // Mask 0xc0 is list-model set or full invalidation.
        long listModelDirty = dirtyFlags & 0xc0L;
        TabClickListener listModelOnClickListener;
        if (listModelDirty != 0 && listModel != null) {
            // model::onClick
            TabClickListener listener = clickHandler;
            if (listener == null) {
                listener = new TabClickListener();
                clickHandler = listener;
            }
            listModelOnClickListener = listener.withHandler(listModel);
        }
        else {
            listModelOnClickListener = null;
        }

        if ((dirtyFlags & 0xb1L) != 0) {
                // Passes the current list and the model's type registry; the trailing null, null,
                // 0 arguments go to that adapter unchanged.
                RecyclerBindingAdapters.bindRecyclerView(this.recyclerView, tabModelFilteredDevicesGet, tabModelTypeRegistry, null, null, 0);
        }
        if (listModelDirty != 0) {
                this.rootLayout.setOnClickListener(listModelOnClickListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
                TextViewBindingAdapter.setText(this.searchInput, searchQueryGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // two-way binding listeners are attached only on the first full bind
                TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, editTextListener);
                TabLayoutBindingAdapter.bindTabListeners(this.tabLayout, null, null, null, tabSelectedListener);
                CheckedImageViewBindingAdapter.bindOnCheckedChange(this.filterIcon, null, checkedListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
                // Runs on a new tab model, a selectedTab change or full invalidation. A position
                // the user just picked arrives back here through tabSelectedListener.
                TabLayoutBindingAdapter.selectTab(this.tabLayout, selectedTabPosition);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
                this.filterIcon.setChecked(listModeGet);
        }
    }
        /**
         * Copies the input's text into the model's searchQuery. Skipped when either the model or
         * that LiveData is null.
         */
        private InverseBindingListener editTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of tabModel.searchQuery
                java.lang.String searchText = TextViewBindingAdapter.getTextString(TabListBinding.this.searchInput);
                DeviceFilterViewModel tabModel = TabListBinding.this.tabModel;
                if (tabModel != null) {
                    androidx.lifecycle.MutableLiveData<String> tabModelSearchQuery = tabModel.getSearchQuery();
                    if (tabModelSearchQuery != null) {
                        tabModelSearchQuery.setValue(searchText);
                    }
                }
            }
        };
        /**
         * Copies the tab layout's selected position into selectedTab. If that LiveData is
         * observed, the write returns as bit 0x2 on the next pass.
         */
        private InverseBindingListener tabSelectedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of tabModel.selectedTab
                int selectedTabPosition = TabListBinding.this.tabLayout.getSelectedTabPosition();
                DeviceFilterViewModel tabModel = TabListBinding.this.tabModel;
                if (tabModel != null) {
                    androidx.lifecycle.MutableLiveData<Integer> tabModelSelectedTab = tabModel.getSelectedTab();
                    if (tabModelSelectedTab != null) {
                        tabModelSelectedTab.setValue(selectedTabPosition);
                    }
                }
            }
        };
        /**
         * Copies the filter icon's checked state into listMode, so the icon and the model's list
         * mode stay in step in both directions.
         */
        private InverseBindingListener checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of tabModel.listMode
                boolean inverseIsChecked = TabListBinding.this.filterIcon.isChecked();
                DeviceFilterViewModel tabModel = TabListBinding.this.tabModel;
                if (tabModel != null) {
                    androidx.lifecycle.MutableLiveData<Boolean> tabModelListMode = tabModel.getListMode();
                    if (tabModelListMode != null) {
                        tabModelListMode.setValue(inverseIsChecked);
                    }
                }
            }
        };
    /**
     * Forwards root clicks to the fragment. withHandler returns null for a null fragment, which
     * clears the root's listener.
     */
    public static class TabClickListener implements android.view.View.OnClickListener{
        private DeviceFilterFragment handler;
        public TabClickListener withHandler(DeviceFilterFragment value) {
            this.handler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.handler.onClick(arg0);
        }
    }
}
