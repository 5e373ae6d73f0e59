/*
 * Binds a list screen whose layout includes a refreshable list layout. A view model's item list
 * feeds a header text, and a fragment supplies the click action for a second text view. Setters
 * and observed-field callbacks OR bits into dirtyFlags and request a rebind. executeBindings takes
 * those bits and clears them under the object lock. It then rewrites the header when the bits meet
 * mask 0x16 and the click listener when they meet mask 0x18, and always finishes by executing the
 * included list binding. The item list is observed in slot 1, so a change to it sets bit 0x2 and
 * rebuilds the header on the next pass.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.device.SlaveDeviceListFragment;

public class FragmentSlaveDeviceListBindingImpl extends FragmentSlaveDeviceListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The included list layout sits in the root view (index 0), and its binding lands in slot
        // 3 of the bindings array, which the private constructor casts to RefreshListBinding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"layout_ptr_list"},
                new int[]{3},
                new int[]{R.layout.layout_ptr_list});
        VIEW_IDS = null;
    }

    private final LinearLayout rootLayout;
    private final TextView headerText;
    private final TextView actionText;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll narrows the value
     * to 0x10.
     */
    private long dirtyFlags = -1;

    public FragmentSlaveDeviceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots: the root layout, the two text views, and the included list
        // binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private FragmentSlaveDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observed-field slots, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2,
                (RefreshListBinding) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        // Ties the included binding to this one so that it follows this binding's lifecycle and
        // rebinds.
        setContainedBinding(this.ptrList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (ptrList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside both the 0x16 header mask and the 0x18 click mask, so a full
            // invalidate rewrites both views on the next pass.
            dirtyFlags = 0x10;
        }
        ptrList.invalidateAll();
        requestRebind();
    }

    private boolean onChangeRefresh(RefreshListBinding binding, int fieldId) {
        // Only the whole-object notification BR._all is acted on; any other field id returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeviceList(ObservableList<SlaveDeviceListFragment.SlaveDeviceItem> deviceList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRefresh((RefreshListBinding) object, fieldId);
            case 1:
                return onChangeDeviceList((ObservableList<SlaveDeviceListFragment.SlaveDeviceItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ptrList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setDeviceItemViewModel((SlaveDeviceListFragment.SlaveDeviceListViewModel) variable);
        }
        else if (66 == variableId) {
            setDeviceViewModel((SlaveDeviceListFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceViewModel(SlaveDeviceListFragment deviceViewModel) {
        this.deviceViewModel = deviceViewModel;
        synchronized (this) {
            // Bit 0x8 falls only in the 0x18 mask, so replacing the fragment refreshes the click
            // listener without recomputing the header.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setDeviceItemViewModel(SlaveDeviceListFragment.SlaveDeviceListViewModel deviceItemViewModel) {
        this.deviceItemViewModel = deviceItemViewModel;
        synchronized (this) {
            // Bit 0x4 falls only in the 0x16 mask, so a new list view model rebuilds the header
            // and re-registers its list, but leaves the click listener alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means changes made during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SlaveDeviceListFragment.SlaveDeviceListViewModel deviceItemViewModel = this.deviceItemViewModel;
        CharSequence deviceItemViewModelDeviceListIsEmptyTextViewAndroidStringDeviceSlaveCountDeviceItemViewModelBuildTitleDeviceItemViewModelDeviceList = null;
        ObservableList<SlaveDeviceListFragment.SlaveDeviceItem> deviceItemViewModelDeviceList = null;
        SlaveDeviceListFragment deviceViewModel = this.deviceViewModel;
        if ((dirtyFlags & 0x16L) != 0) {


            if (deviceItemViewModel != null) {
                // read deviceItemViewModel.deviceList
                deviceItemViewModelDeviceList = deviceItemViewModel.items;
            }
            // Registering moves the list observer to the current view model's list; when there is
            // no view model, null is registered and any earlier observer is dropped.
            updateRegistration(1, deviceItemViewModelDeviceList);


            // buildTitle receives the list read above, and with no view model the header text
            // stays null.
            if (deviceItemViewModel != null) {
                // read deviceItemViewModel.buildTitle(deviceItemViewModelDeviceList)
                deviceItemViewModelDeviceListIsEmptyTextViewAndroidStringDeviceSlaveCountDeviceItemViewModelBuildTitleDeviceItemViewModelDeviceList = deviceItemViewModel.buildTitle(deviceItemViewModelDeviceList);
            }
        }
        // Stays null when no fragment is set, so the action text's click listener is cleared on
        // that pass.
        DeviceClickListener deviceViewModelOnCloseClickAndroidViewViewJavaLangObjectNull = null;
        if ((dirtyFlags & 0x18L) != 0) {


            if (deviceViewModel != null) {
                // read (deviceViewModel::onCloseClick)
                deviceViewModelOnCloseClickAndroidViewViewJavaLangObjectNull = (clickListener == null) ? (clickListener = new DeviceClickListener()) : clickListener;
                deviceViewModelOnCloseClickAndroidViewViewJavaLangObjectNull = deviceViewModelOnCloseClickAndroidViewViewJavaLangObjectNull.setDevice(deviceViewModel);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, deviceItemViewModelDeviceListIsEmptyTextViewAndroidStringDeviceSlaveCountDeviceItemViewModelBuildTitleDeviceItemViewModelDeviceList);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.actionText.setOnClickListener(deviceViewModelOnCloseClickAndroidViewViewJavaLangObjectNull);
        }
        // The included list's bindings run at the end of every pass, whatever bits were set on
        // this binding.
        ViewDataBinding.executeBindingsOn(this.ptrList);
    }
    // Listener Stub Implementations
    public static class DeviceClickListener implements View.OnClickListener {
        private SlaveDeviceListFragment device;

        /**
         * Returns this only for a non-null fragment, so the caller can use the result directly as
         * either the listener or null.
         */
        public DeviceClickListener setDevice(SlaveDeviceListFragment device) {
            this.device = device;
            return device == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {

            // The clicked view is passed through to the fragment; this binding only installs the
            // listener after setDevice has received a non-null fragment.
            device.onCloseClick(arg0);
        }
    }
    private DeviceClickListener clickListener;
}
