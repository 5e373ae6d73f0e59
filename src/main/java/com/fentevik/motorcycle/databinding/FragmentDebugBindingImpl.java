/*
 * Binds a control screen to two variables: a ControlState that supplies the name text, hint and
 * three checkbox states, and a ControlViewModel whose handlers back ten buttons. Setters and
 * property-change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits and refreshes only the views whose mask overlaps them. Edits
 * made in the UI flow the other way, through four InverseBindingListeners that write checkbox and
 * text values back into the current ControlState. Only the ControlState is observed for field
 * changes, so the click handlers are rebound only when the view model is replaced.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import control.ControlViewModel;
import control.ControlViewModel.ControlState;

/**
 * The deviceListItem and deviceListModel fields used throughout are declared in the superclass,
 * which also receives the log TextView from the constructor.
 */
public class FragmentDebugBindingImpl extends DeviceListItemBinding {
    
    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expressions; mapBindings places each at the index
     * given here so the constructor can fetch it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Ten buttons whose click handlers all come from the view model; their field names do not
     * match their binding indices, which are fixed in the constructor.
     */
    @NonNull
    private final Button buttonFifth;
    @NonNull
    private final Button buttonFirst;
    @NonNull
    private final Button buttonFourth;
    @NonNull
    private final Button buttonNinth;
    @NonNull
    private final Button buttonSecond;
    @NonNull
    private final Button buttonSeventh;
    @NonNull
    private final Button buttonSixth;
    @NonNull
    private final Button buttonTenth;
    @NonNull
    private final Button buttonThird;
    @NonNull
    private final Button buttonEighth;
    /**
     * Two-way bound checkboxes: executeBindings writes their checked state from ControlState, and
     * the inverse listeners below read it back.
     */
    @NonNull
    private final CheckBox checkBoxAlarm;
    @NonNull
    private final CheckBox checkBoxLight;
    /**
     * These listener instances are cached across rebinds; executeBindings creates each one once
     * and afterwards only swaps the view model held inside it.
     */
    private SynsClickListener mViewModelOnSynsClickAndroidViewViewOnClickListener;
    private LogClickListener mViewModelOnLogClickAndroidViewViewOnClickListener;
    private AlarmClickListener mViewModelOnAlarmClickAndroidViewViewOnClickListener;
    private LightClickListener mViewModelOnLightClickAndroidViewViewOnClickListener;
    private CutoffFuelOrClosePlateClickListener mViewModelOnCutoffFuelOrClosePlateClickAndroidViewViewOnClickListener;
    private DallingANDDormeClickListener mViewModelOnDallingANDDormeClickAndroidViewViewOnClickListener;
    private RestartClickListener mViewModelOnRestartClickAndroidViewViewOnClickListener;
    private RefreshClickListener mViewModelOnRefreshClickAndroidViewViewOnClickListener;
    private PowerOffClickListener mViewModelOnPowerOffClickAndroidViewViewOnClickListener;
    private SixthButtonClickListener mViewModelOnSixthButtonClickAndroidViewViewOnClickListener;
    /**
     * Shows nameText and hintText from ControlState and sends edited text back through
     * nameTextWatcher.
     */
    private final EditText nameEdit;
    /**
     * Runs after the alarm checkbox is toggled and copies the new checked state into whichever
     * ControlState is bound at that moment.
     */
    private InverseBindingListener alarmCheckedListener = new InverseBindingListener(){

		@Override
		public void onChange()
		{
			boolean newValue;
			newValue = checkBoxAlarm.isChecked();
			ControlState value = deviceListItem;
			boolean valueIsDataBindingDefaultClass0;
			// With no ControlState bound, the toggle is dropped rather than stored anywhere.
			valueIsDataBindingDefaultClass0 = (value != null) ? true : false;
			if (valueIsDataBindingDefaultClass0) {
				value.setAlarmChecked(newValue);
			}
		}
	};
    /**
     * Uses the same write-back pattern as the alarm listener, for the light checkbox and
     * setLightChecked.
     */
    private InverseBindingListener lightCheckedListener = new InverseBindingListener(){

		@Override
		public void onChange()
		{
			boolean newValue;
			newValue = checkBoxLight.isChecked();
			ControlState value = deviceListItem;
			boolean valueIsDataBindingDefaultClass0;
			valueIsDataBindingDefaultClass0 = (value != null) ? true : false;
			if (valueIsDataBindingDefaultClass0) {
				value.setLightChecked(newValue);
			}
		}
	};
    /**
     * Runs on text edits in nameEdit; getTextString turns the view's text into a String, which is
     * then stored through setName.
     */
    private InverseBindingListener nameTextWatcher = new InverseBindingListener(){

		@Override
		public void onChange()
		{
			String newValue;
			newValue = TextViewBindingAdapter.getTextString(nameEdit);
			ControlState value = deviceListItem;
			boolean valueIsDataBindingDefaultClass0;
			valueIsDataBindingDefaultClass0 = (value != null) ? true : false;
			if (valueIsDataBindingDefaultClass0) {
				value.setName(newValue);
			}
		}
	};
    private final CheckBox trackCheckBox;
    /**
     * Uses the same write-back pattern for the track checkbox and setTrackChecked.
     */
    private InverseBindingListener trackCheckedListener = new InverseBindingListener(){

		@Override
		public void onChange()
		{
			boolean newValue;
			newValue = trackCheckBox.isChecked();
			ControlState value = deviceListItem;
			boolean valueIsDataBindingDefaultClass0;
			valueIsDataBindingDefaultClass0 = (value != null) ? true : false;
			if (valueIsDataBindingDefaultClass0) {
				value.setTrackChecked(newValue);
			}
		}
	};
    /**
     * Pending-update bits: 0x1 item replaced or all its fields changed, 0x2 view model replaced,
     * 0x4/0x8/0x10/0x20 single item fields, 0x40 full rebind. It starts at -1 (all bits set), but
     * the constructor's invalidateAll overwrites it with 0x40. Every access happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    static {
        // The log view has an id but no expressions, so it is only located at index 15 and handed
        // to the superclass.
        sViewsWithIds.put(cn.selrora.tracker.R.id.log, 15);
    }

    public FragmentDebugBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Requests 16 view slots: indices 0 to 14 for the bound views plus 15 for the log view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDebugBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is later registered to the ControlState
        // in setDeviceListItem.
        super(bindingComponent, root, 1
            , (TextView) bindings[15]
            );
        // Indices are fixed by mapBindings and do not follow the field names; for example,
        // buttonNinth sits at 1 and buttonFirst at 14. Each setTag(null) clears the binding tag
        // that mapBindings used to locate the view.
        this.buttonNinth = (Button) bindings[1];
        this.buttonNinth.setTag(null);
        this.buttonSecond = (Button) bindings[13];
        this.buttonSecond.setTag(null);
        this.buttonFirst = (Button) bindings[14];
        this.buttonFirst.setTag(null);
        this.buttonThird = (Button) bindings[2];
        this.buttonThird.setTag(null);
        this.buttonSeventh = (Button) bindings[3];
        this.buttonSeventh.setTag(null);
        this.buttonTenth = (Button) bindings[4];
        this.buttonTenth.setTag(null);
        this.buttonFourth = (Button) bindings[5];
        this.buttonFourth.setTag(null);
        this.buttonEighth = (Button) bindings[6];
        this.buttonEighth.setTag(null);
        this.buttonFifth = (Button) bindings[7];
        this.buttonFifth.setTag(null);
        this.buttonSixth = (Button) bindings[8];
        this.buttonSixth.setTag(null);
        this.checkBoxAlarm = (CheckBox) bindings[10];
        this.checkBoxAlarm.setTag(null);
        this.checkBoxLight = (CheckBox) bindings[11];
        this.checkBoxLight.setTag(null);
        this.nameEdit = (EditText) bindings[12];
        this.nameEdit.setTag(null);
        this.trackCheckBox = (CheckBox) bindings[9];
        this.trackCheckBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root is tagged and every view is assigned before invalidateAll schedules the first
        // full bind, so no executeBindings pass can see an unassigned view.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this single bit
                // refreshes all views and installs the listeners; overwriting the other bits loses
                // nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((ControlState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a ControlState property id to a dirty bit. For example, id 52 sets 0x8, which only the
     * outer 0x7d test and the 0x49 alarm mask include, so only the alarm checkbox is refreshed.
     */
    private boolean onFieldChanged(ControlState ControlStateObj, int fieldId) {
        // BR._all means any property may have changed, so it sets the same bit 0x1 as replacing
        // the item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown property ids return false and trigger no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setDeviceListItem((ControlState) variable);
        }
        else if (66 == variableId) {
            setDeviceListModel((ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceListModel(@Nullable ControlViewModel DeviceListModel) {
        this.deviceListModel = DeviceListModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setDeviceListItem(@Nullable ControlState DeviceListItem) {
        updateRegistration(0, DeviceListItem);
        this.deviceListItem = DeviceListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a source is null: texts become null, checkboxes are unchecked
        // and click listeners are null, which removes them.
        String HintTextDeviceListItem = null;
        LightClickListener viewModelOnLightClickAndroidViewViewOnClickListener = null;
        RefreshClickListener viewModelOnRefreshClickAndroidViewViewOnClickListener = null;
        ControlState deviceListItem = this.deviceListItem;
        ControlViewModel deviceListModel = this.deviceListModel;
        boolean alarmCheckedDeviceListItem = false;
        boolean booleanTrackCheckedDeviceListItem = false;
        LogClickListener viewModelOnLogClickAndroidViewViewOnClickListener = null;
        String NameTextDeviceListItem = null;
        SynsClickListener viewModelOnSynsClickAndroidViewViewOnClickListener = null;
        AlarmClickListener viewModelOnAlarmClickAndroidViewViewOnClickListener = null;
        RestartClickListener viewModelOnRestartClickAndroidViewViewOnClickListener = null;
        SixthButtonClickListener viewModelOnSixthButtonClickAndroidViewViewOnClickListener = null;
        CutoffFuelOrClosePlateClickListener viewModelOnCutoffFuelOrClosePlateClickAndroidViewViewOnClickListener = null;
        DallingANDDormeClickListener viewModelOnDallingANDDormeClickAndroidViewViewOnClickListener = null;
        PowerOffClickListener viewModelOnPowerOffClickAndroidViewViewOnClickListener = null;
        boolean lightCheckedDeviceListItem = false;

        // 0x7d collects every bit that needs the ControlState, so with only 0x2 set (a view model
        // swap) the item is not read at all.
        if ((dirtyFlags & 0x7dL) != 0) {
            // Trace: after property id 5 changes, the flags are 0x20. Since 0x20 & 0x61 is
            // nonzero, nameText is re-read, while the 0x49, 0x51, 0x45 and 0x41 tests fail and
            // those views stay untouched.
            if ((dirtyFlags & 0x61L) != 0) {
                if (deviceListItem != null) {
                    // read deviceListItem.nameText
                    NameTextDeviceListItem = deviceListItem.getNameText();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (deviceListItem != null) {
                    // read deviceListItem.alarmChecked
                    alarmCheckedDeviceListItem = deviceListItem.isAlarmChecked();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (deviceListItem != null) {
                    // read deviceListItem.lightChecked
                    lightCheckedDeviceListItem = deviceListItem.isLightChecked();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (deviceListItem != null) {
                    // read deviceListItem.trackChecked
                    booleanTrackCheckedDeviceListItem = deviceListItem.isTrackChecked();
                }
            }
            // The hint has no field bit of its own, so it refreshes only when the item is
            // replaced, on BR._all or on a full rebind.
            if ((dirtyFlags & 0x41L) != 0) {
                if (deviceListItem != null) {
                    // read deviceListItem.hintText
                    HintTextDeviceListItem = deviceListItem.getHintText();
                }
            }
        }
        // Each cached listener is created on first use and then pointed at the current model;
        // setValue returns the listener itself.
        if ((dirtyFlags & 0x42L) != 0) {
            // A null view model leaves all ten locals null, which clears the buttons' click
            // listeners below.
            if (deviceListModel != null) {
                // read deviceListModel::onSynsClick
                viewModelOnSynsClickAndroidViewViewOnClickListener = (((mViewModelOnSynsClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSynsClickAndroidViewViewOnClickListener = new SynsClickListener()) : mViewModelOnSynsClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onLogClick
                viewModelOnLogClickAndroidViewViewOnClickListener = (((mViewModelOnLogClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLogClickAndroidViewViewOnClickListener = new LogClickListener()) : mViewModelOnLogClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onAlarmClick
                viewModelOnAlarmClickAndroidViewViewOnClickListener = (((mViewModelOnAlarmClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAlarmClickAndroidViewViewOnClickListener = new AlarmClickListener()) : mViewModelOnAlarmClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onLightClick
                viewModelOnLightClickAndroidViewViewOnClickListener = (((mViewModelOnLightClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLightClickAndroidViewViewOnClickListener = new LightClickListener()) : mViewModelOnLightClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onCutoffFuelOrClosePlateClick
                viewModelOnCutoffFuelOrClosePlateClickAndroidViewViewOnClickListener = (((mViewModelOnCutoffFuelOrClosePlateClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCutoffFuelOrClosePlateClickAndroidViewViewOnClickListener = new CutoffFuelOrClosePlateClickListener()) : mViewModelOnCutoffFuelOrClosePlateClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onDallingANDDormeClick
                viewModelOnDallingANDDormeClickAndroidViewViewOnClickListener = (((mViewModelOnDallingANDDormeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDallingANDDormeClickAndroidViewViewOnClickListener = new DallingANDDormeClickListener()) : mViewModelOnDallingANDDormeClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onRestartClick
                viewModelOnRestartClickAndroidViewViewOnClickListener = (((mViewModelOnRestartClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRestartClickAndroidViewViewOnClickListener = new RestartClickListener()) : mViewModelOnRestartClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onRefreshClick
                viewModelOnRefreshClickAndroidViewViewOnClickListener = (((mViewModelOnRefreshClickAndroidViewViewOnClickListener == null) ? (mViewModelOnRefreshClickAndroidViewViewOnClickListener = new RefreshClickListener()) : mViewModelOnRefreshClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onPowerOffClick
                viewModelOnPowerOffClickAndroidViewViewOnClickListener = (((mViewModelOnPowerOffClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPowerOffClickAndroidViewViewOnClickListener = new PowerOffClickListener()) : mViewModelOnPowerOffClickAndroidViewViewOnClickListener).setValue(deviceListModel));
                // read deviceListModel::onSixthButtonClick
                viewModelOnSixthButtonClickAndroidViewViewOnClickListener = (((mViewModelOnSixthButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSixthButtonClickAndroidViewViewOnClickListener = new SixthButtonClickListener()) : mViewModelOnSixthButtonClickAndroidViewViewOnClickListener).setValue(deviceListModel));
            }
        }
        // Pairs each button with one handler: ninth gets syns, second gets log, first gets alarm,
        // and so on; the pairing is fixed here, not by the names.
        if ((dirtyFlags & 0x42L) != 0) {
            this.buttonNinth.setOnClickListener(viewModelOnSynsClickAndroidViewViewOnClickListener);
            this.buttonSecond.setOnClickListener(viewModelOnLogClickAndroidViewViewOnClickListener);
            this.buttonFirst.setOnClickListener(viewModelOnAlarmClickAndroidViewViewOnClickListener);
            this.buttonThird.setOnClickListener(viewModelOnLightClickAndroidViewViewOnClickListener);
            this.buttonSeventh.setOnClickListener(viewModelOnCutoffFuelOrClosePlateClickAndroidViewViewOnClickListener);
            this.buttonTenth.setOnClickListener(viewModelOnDallingANDDormeClickAndroidViewViewOnClickListener);
            this.buttonFourth.setOnClickListener(viewModelOnRestartClickAndroidViewViewOnClickListener);
            this.buttonEighth.setOnClickListener(viewModelOnRefreshClickAndroidViewViewOnClickListener);
            this.buttonFifth.setOnClickListener(viewModelOnPowerOffClickAndroidViewViewOnClickListener);
            this.buttonSixth.setOnClickListener(viewModelOnSixthButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // CompoundButtonBindingAdapter.setChecked leaves the view alone when it already shows
            // this value.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAlarm, alarmCheckedDeviceListItem);
        }
        // Runs only on a full rebind. The listeners read deviceListItem at event time, so
        // replacing the item needs no reinstall.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBoxAlarm, null, alarmCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxLight, null, lightCheckedListener);
            // The three null arguments mean no before, on or after text watchers are added; only
            // the inverse listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameTextWatcher);
            CompoundButtonBindingAdapter.setListeners(this.trackCheckBox, null, trackCheckedListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxLight, lightCheckedDeviceListItem);
        }
        // No item, or a null hintText, clears the hint.
        if ((dirtyFlags & 0x41L) != 0) {
            this.nameEdit.setHint(HintTextDeviceListItem);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, NameTextDeviceListItem);
        }
        // Uses the track state read under mask 0x45, so property id 30 refreshes only this
        // checkbox.
        if ((dirtyFlags & 0x45L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.trackCheckBox, booleanTrackCheckedDeviceListItem);
        }
    }
    // Listener Stub Implementations
    public static class SynsClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model for the syns button.
         */
        private ControlViewModel value;
        public SynsClickListener setValue(ControlViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass the result straight to
            // setOnClickListener and clear the button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because the listener is attached only when setValue returned
            // it.
            this.value.onSynsClick(arg0); 
        }
    }
    /**
     * Same pattern as SynsClickListener, forwarding to onLogClick.
     */
    public static class LogClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public LogClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogClick(arg0); 
        }
    }
    public static class AlarmClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public AlarmClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAlarmClick(arg0); 
        }
    }
    public static class LightClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public LightClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLightClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onCutoffFuelOrClosePlateClick for the seventh button.
     */
    public static class CutoffFuelOrClosePlateClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public CutoffFuelOrClosePlateClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCutoffFuelOrClosePlateClick(arg0); 
        }
    }
    public static class DallingANDDormeClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public DallingANDDormeClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDallingANDDormeClick(arg0); 
        }
    }
    public static class RestartClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public RestartClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRestartClick(arg0); 
        }
    }
    public static class RefreshClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public RefreshClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshClick(arg0); 
        }
    }
    public static class PowerOffClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public PowerOffClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPowerOffClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onSixthButtonClick; the last of the ten button stubs.
     */
    public static class SixthButtonClickListener implements android.view.View.OnClickListener{
        private ControlViewModel value;
        public SixthButtonClickListener setValue(ControlViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSixthButtonClick(arg0); 
        }
    }
}
