/*
 * Binds a device-switching screen. The view model's device list and selected index choose one
 * Device, whose status, ACC and GPS state, icon, IO statuses and name are formatted into the
 * header and bottom views, while the fragment receives clicks and scrim touches. Setters and the
 * three observed fields (index, list and editable flag) only set bits in dirtyFlags and request a
 * rebind. executeBindings snapshots those bits, recomputes just the values whose masks are hit,
 * writes them to the views and finally executes the included status-icon binding. That included
 * binding is also invalidated, checked for pending work and given the lifecycle owner together
 * with this one.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.IOStatus;
import com.fentevik.motorcycle.ui.device.DeviceStatus;
import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.view.fragment.MainFragment;
import com.fentevik.motorcycle.viewmodel.DeviceSwitchViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;
import com.fentevik.motorcycle.widget.layout.ScrimFrameLayout;

import app.util.DisplayFormatter;

import java.util.List;

public class DeviceDetailBinding extends MainFragmentBinding {
    /**
     * Slot 4 (ioStatusLayout) includes the item_io_status_icon layout, whose binding object is
     * placed in slot 15 of the 21-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(21);
        includes.setIncludes(4, new String[] {"item_io_status_icon"}, new int[] {15}, new int[] {R.layout.item_io_status_icon});
    }
    private static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.map_layout, 16);
        viewIdIndexMap.put(R.id.bottomLayout, 17);
        viewIdIndexMap.put(R.id.main_flag_bottom, 18);
        viewIdIndexMap.put(R.id.shadowLine, 19);
        viewIdIndexMap.put(R.id.overlayLayout, 20);
    }
    private final RelativeLayout rootLayout2;
    private final TextView stateTextView;
    private final StatusBinding statusIconBinding;
    /**
     * Input bits: 0x1 selected index, 0x2 device list, 0x4 editable flag, 0x8 view model, 0x10
     * firstState, 0x20 fragment, 0x40 secondState, 0x80 full rebind. Bits from 0x100 upward are
     * added only inside executeBindings, to record branch results such as whether any device
     * exists.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout bottomLayout;
    public DeviceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 21 slots, using the include table so that slot 15 holds a binding object rather
        // than a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewIdIndexMap));
    }

    private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable field slots: 0 for the index, 1 for the list and 2 for the
        // editable flag.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[17]
                , (LinearLayout) bindings[9]
                , (FrameLayout) bindings[11]
                , (SingleLineTextView) bindings[10]
                , (ScrimFrameLayout) bindings[14]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[12]
                , (View) bindings[18]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (FrameLayout) bindings[16]
                , (ConstraintLayout) bindings[20]
                , (View) bindings[19]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
        );
        this.menuLayout.setTag(null);
        this.deviceSwitchLayout.setTag(null);
        this.flagText.setTag(null);
        this.scrimLayout.setTag(null);
        this.ioStatusLayout.setTag(null);
        this.deviceIconView.setTag(null);
        this.deviceInfoTextView.setTag(null);
        this.titleView.setTag(null);
        this.deviceStatusText.setTag(null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.statusIconBinding = (StatusBinding) bindings[15];
        // Marks the included binding as contained in this one.
        setContainedBinding(this.statusIconBinding);
        this.bottomLayout = (LinearLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.stateTextView = (TextView) bindings[7];
        this.stateTextView.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.gpsStateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every input mask tested in executeBindings, so it alone forces a
            // full recomputation. The included binding keeps its own flags, so it is invalidated
            // separately.
            dirtyFlags = 0x80L;
        }
        this.statusIconBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts, so a caller waiting for this
        // binding to settle also waits for the status icons.
        if (statusIconBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot ids match the updateRegistration calls in executeBindings: 0 is the index,
            // 1 the list and 2 the editable flag.
            case 0: return onDeviceIndexChanged((ObservableInt) object, fieldId);
            case 1 :
                return onDeviceListChanged((ObservableList<Device>) object, fieldId);
            case 2 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * For each observed field only BR._all is handled: it marks that field's bit and returns true
     * to schedule a rebind.
     */
    private boolean onDeviceIndexChanged(ObservableInt e, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDeviceListChanged(ObservableList<Device> m, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFlagChanged(ObservableBoolean e, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same owner.
        statusIconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each recognized id calls its setter. Any other id returns false, so the caller knows the
        // variable does not belong here.
        if (68 == variableId) {
            setViewModel((DeviceSwitchViewModel) variable);
        }
        else if (63 == variableId) {
            setFirstState((DisplayFormatter) variable);
        }
        else if (66 == variableId) {
            setFragment((MainFragment) variable);
        }
        else if (64 == variableId) {
            setSecondState((DisplayFormatter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFirstState(DisplayFormatter FirstState) {
        this.firstState = FirstState;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setSecondState(DisplayFormatter SecondState) {
        this.secondState = SecondState;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setFragment(MainFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DeviceSwitchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshot and cleared under the lock, so changes made during this pass
            // set new bits and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceSwitchViewModel vm = this.viewModel;
        DisplayFormatter firstState = this.firstState;
        MainFragment fragment = this.fragment;
        DisplayFormatter secondState = this.secondState;
        int index;
        String accStateValue;
        String gpsStateValue;
        Drawable deviceIcon;
        List<IOStatus> collectIOStatus;
        int size;
        boolean showFlag;
        String vmQFirstValue1;
        String deviceItemHName;
        boolean devicesVisible;
        Device devItem;
        boolean hasDevices;
        // 0xdf covers everything except a fragment-only change (0x20), because only the fragment
        // handlers can be built without the view model's data.
        if ((dirtyFlags & 0xdfL) != 0) {
            // 0xdb also leaves out the editable flag, so a change of only that flag (0x4) skips
            // the device lookup and keeps the defaults set in the else branch.
            if ((dirtyFlags & 0xdbL) != 0) {
                ObservableInt observableInt;
                ObservableList<Device> m;
                if (vm != null) {
                    observableInt = vm.selectedIndex;
                    m = vm.devices;
                } else {
                    observableInt = null;
                    m = null;
                }
                // Both observables are registered again on each such pass so that a view-model
                // swap moves the listeners; a null model unregisters the old ones.
                updateRegistration(0, observableInt);
                updateRegistration(1, m);
                if (observableInt != null) {
                    // A missing index observable defaults to 0, which selects the first device.
                    index = observableInt.get();
                } else {
                    index = 0;
                }
                if (m != null) {
                    // getFromList gives null when the index is outside the list, for example index
                    // 0 on an empty list. Every later read of devItem allows for null.
                    devItem = getFromList(m, index);
                } else {
                    devItem = null;
                }
                // 0x9b means the status texts depend on the index, the list, the view model,
                // firstState or a full rebind.
                long stateFlags = dirtyFlags & 0x9bL;
                if (stateFlags != 0) {
                    if (vm != null) {
                        vmQFirstValue1 = vm.getDeviceStatus(devItem);
                    } else {
                        vmQFirstValue1 = null;
                    }
                    DeviceState mMState;
                    if (devItem != null) {
                        mMState = devItem.getDeviceState();
                    } else {
                        mMState = null;
                    }
                    boolean accOn;
                    boolean gpsOn;
                    // Without a device or state, accOn and gpsOn stay false and the acc_off and
                    // gps_off strings are chosen.
                    if (mMState != null) {
                        accOn = mMState.isAccOn();
                        gpsOn = mMState.isGpsOn();
                    } else {
                        gpsOn = false;
                        accOn = false;
                    }
                    if (stateFlags != 0) {
                        dirtyFlags |= accOn ? 0x800L : 0x400L;
                    }
                    if ((dirtyFlags & 0x9bL) != 0) {
                        dirtyFlags |= gpsOn ? 0x8000L : 0x4000L;
                    }
                    accStateValue = accOn ? stateTextView.getResources().getString(R.string.car_state_acc_on)
                            : stateTextView.getResources().getString(R.string.car_state_acc_off);
                    gpsStateValue = gpsOn ? gpsStateText.getResources().getString(R.string.car_state_gps_on)
                            : gpsStateText.getResources().getString(R.string.car_state_gps_off);
                } else {
                    gpsStateValue = null;
                    accStateValue = null;
                    vmQFirstValue1 = null;
                }
                // 0x8b means the icon, IO statuses, status text and button states depend only on
                // the index, the list, the view model or a full rebind.
                long iconFlags = dirtyFlags & 0x8bL;
                if (iconFlags != 0) {
                    deviceIcon = vm != null ? vm.getDeviceIcon(getRoot().getContext(), devItem) : null;
                    collectIOStatus = DeviceStatus.buildIoStatuses(devItem, false);
                } else {
                    collectIOStatus = null;
                    deviceIcon = null;
                }
                // The title needs a device, and its mask 0xcb adds secondState (0x40) because the
                // title is formatted with it.
                if ((dirtyFlags & 0xcbL) != 0 && devItem != null) {
                    deviceItemHName = devItem.getDisplayName().toString();
                } else {
                    deviceItemHName = null;
                }
                // devicesVisible needs a non-empty list and is tested only on list or model
                // changes or a full rebind (0x8a). On other passes it is false, but it is not
                // applied either, because the same mask gates its use below.
                if ((dirtyFlags & 0x8aL) != 0 && (m != null ? m.size() : 0) != 0) {
                    devicesVisible = true;
                } else {
                    devicesVisible = false;
                }
                if (iconFlags != 0) {
                    if (m != null) {
                        size = m.size();
                    } else {
                        size = 0;
                    }
                    // At least one device sets 0x200 and 0x2000, otherwise 0x100 and 0x1000 are
                    // set. The previous and next checks below read 0x200 and 0x2000 from these
                    // local flags.
                    hasDevices = size > 0;
                    if (iconFlags != 0) {
                        if (hasDevices) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                        }
                    }
                } else {
                    size = 0;
                    hasDevices = false;
                }
            } else {
                gpsStateValue = null;
                index = 0;
                size = 0;
                devItem = null;
                accStateValue = null;
                collectIOStatus = null;
                deviceIcon = null;
                vmQFirstValue1 = null;
                deviceItemHName = null;
                devicesVisible = false;
                hasDevices = false;
            }
            // 0x8c re-reads the editable flag when it changes, when the model changes or on a full
            // rebind, and registers it as field 2 even when the device lookup above was skipped.
            if ((dirtyFlags & 0x8cL) != 0) {
                ObservableBoolean e;
                if (vm != null) {
                    e = vm.isEditable;
                } else {
                    e = null;
                }
                updateRegistration(2, e);
                if (e != null) {
                    showFlag = e.get();
                } else {
                    showFlag = false;
                }
            } else {
                showFlag = false;
            }
        } else {
            showFlag = false;
            gpsStateValue = null;
            vmQFirstValue1 = null;
            index = 0;
            size = 0;
            hasDevices = false;
            accStateValue = null;
            deviceItemHName = null;
            collectIOStatus = null;
            deviceIcon = null;
            devicesVisible = false;
            devItem = null;
        }
        // All three texts are formatted through firstState; a null firstState yields null for
        // each.
        long textFlags = dirtyFlags & 0x9bL;
        CharSequence deviceInfoSequence;
        CharSequence accStateSequence;
        CharSequence gpsStateSequence;
        if (textFlags != 0 && firstState != null) {
            deviceInfoSequence = firstState.formatText(vmQFirstValue1);
            accStateSequence = firstState.formatText(accStateValue);
            gpsStateSequence = firstState.formatText(gpsStateValue);
        } else {
            gpsStateSequence = null;
            deviceInfoSequence = null;
            accStateSequence = null;
        }
        // 0xa0 means the handlers are rebound only when the fragment is set or on a full rebind.
        long fragmentFlags = dirtyFlags & 0xa0L;
        DeviceDetailBinding.FragmentRefreshRunnable alarmManageFragmentRefreshRunnable;
        DeviceDetailBinding.FragmentClickHandler alarmManageFragmentClickHandler;
        if (fragmentFlags != 0 && fragment != null) {
            // Each handler object is created once and then rebound to each new fragment.
            if (onClickHandler == null) {
                onClickHandler = new FragmentClickHandler();
            }
            alarmManageFragmentClickHandler = onClickHandler.bind(fragment);
            if (onRefreshRunnable == null) {
                onRefreshRunnable = new FragmentRefreshRunnable();
            }
            alarmManageFragmentRefreshRunnable = onRefreshRunnable.bind(fragment);
        } else {
            alarmManageFragmentClickHandler = null;
            alarmManageFragmentRefreshRunnable = null;
        }
        long nameFlags = dirtyFlags & 0xcbL;
        CharSequence secondStateOClickSecondText = nameFlags != 0 && secondState != null ? secondState.formatText(deviceItemHName) : null;
        // For example, 3 devices at index 0 give hasPrevious false and hasNext true (0 < 2). At
        // index 2, hasPrevious is true and hasNext false (2 < 2 fails). With no devices, 0x200 and
        // 0x2000 are unset, so both are false.
        boolean hasPrevious = (dirtyFlags & 0x200L) != 0 && index > 0;
        boolean hasNext;
        if ((dirtyFlags & 0x2000L) != 0) {
            hasNext = index < size - 1;
        } else {
            hasNext = false;
        }
        long iconFlags = 0x8bL & dirtyFlags;
        boolean nextEnabled;
        boolean previousEnabled;
        if (iconFlags != 0) {
            // hasDevices is checked again, so an empty list never enables either button.
            previousEnabled = hasDevices ? hasPrevious : false;
            nextEnabled = hasDevices ? hasNext : false;
        } else {
            nextEnabled = false;
            previousEnabled = false;
        }
        if (fragmentFlags != 0) {
            // One click handler serves four views, and MainFragment.onItemClick receives whichever
            // view was clicked.
            this.menuLayout.setOnClickListener(alarmManageFragmentClickHandler);
            this.deviceSwitchLayout.setOnClickListener(alarmManageFragmentClickHandler);
            ViewBindingAdapter.setOnTouch(this.scrimLayout, alarmManageFragmentRefreshRunnable);
            this.nextButton.setOnClickListener(alarmManageFragmentClickHandler);
            this.previousButton.setOnClickListener(alarmManageFragmentClickHandler);
        }
        // Enabling the switch layout and the visibility of the four device views both follow only
        // the list, the model or a full rebind.
        if ((0x8aL & dirtyFlags) != 0) {
            this.deviceSwitchLayout.setEnabled(hasDevices);
            ViewBindingAdapter.setVisible(this.ioStatusLayout, devicesVisible);
            ViewBindingAdapter.setVisible(this.deviceInfoTextView, devicesVisible);
            ViewBindingAdapter.setVisible(this.deviceStatusText, devicesVisible);
            ViewBindingAdapter.setVisible(this.bottomLayout, devicesVisible);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            ViewBindingAdapter.setVisible(this.flagText, showFlag);
        }
        if (iconFlags != 0) {
            // Receives the values stored after the previous pass (0 and null the first time),
            // together with the current layout id and IO status list.
            ViewGroupBindingUtil.bindItemsWithHeader(this.ioStatusLayout, itemLayoutId, ioStatusList, (LifecycleOwner) lifecycleOwner, R.layout.item_io_status_icon, collectIOStatus,
                    null);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deviceIconView, deviceIcon);
            MapBindingAdapter.setStateTextWithDistance(this.deviceStatusText, devItem);
            this.nextButton.setEnabled(nextEnabled);
            this.previousButton.setEnabled(previousEnabled);
        }
        if (textFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceInfoTextView, deviceInfoSequence);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateTextView, accStateSequence);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gpsStateText, gpsStateSequence);
        }
        if (nameFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, secondStateOClickSecondText);
        }
        if (iconFlags != 0) {
            // remember what the item list was last bound with
            itemLayoutId = R.layout.item_io_status_icon;
            ioStatusList = collectIOStatus;
            lifecycleOwner = null;
        }
        // The included binding is executed at the end of every pass, whichever flags were set.
        ViewDataBinding.executeBindingsOn(statusIconBinding);
    }

    public static class FragmentClickHandler implements View.OnClickListener{
        private MainFragment value;
        /**
         * Returning null for a null fragment means the views receive no listener rather than one
         * without a fragment.
         */
        public FragmentClickHandler bind(MainFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onItemClick(arg0);
        }
    }


    /**
     * Passed to setOnTouch for the scrim layout; when run, it calls hideDeviceFilter on the bound
     * fragment.
     */
    public static class FragmentRefreshRunnable implements Runnable {
        private MainFragment value;
        public FragmentRefreshRunnable bind(MainFragment value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.hideDeviceFilter();
        }
    }
    /**
     * These three fields hold the arguments of the previous bindItemsWithHeader call. They are
     * updated only on passes that hit 0x8b.
     */
    private int itemLayoutId;
    private List<IOStatus> ioStatusList;
    private DeviceDetailBinding.FragmentClickHandler onClickHandler;
    private DeviceDetailBinding.FragmentRefreshRunnable onRefreshRunnable;
    private Object lifecycleOwner;
}
