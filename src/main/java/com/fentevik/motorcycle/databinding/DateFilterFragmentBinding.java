/*
 * Keeps a date-filter panel in step with a filter view model and a sheet. Setters and observable
 * callbacks OR bits into mDirtyFlags, and executeBindings later snapshots those bits and refreshes
 * only the views whose masks they hit. The view model feeds the start, end, alarm-type and device
 * texts, the radio group's checked id and two state values for the group. The sheet only supplies
 * click handling for six views, through one reused DateFilterClickHandler. Checking a radio button
 * runs checkedListener, which copies the checked id back into the view model's daysOption, and
 * each observable field is registered under a local id that onFieldChange maps back to dirty bits.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.report.ReportFilterSheet;
import app.report.TripFilterState;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;

import java.util.Calendar;
import java.util.List;

public class DateFilterFragmentBinding extends RadioSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sIncludes stays null because nothing is included, while sViewsWithIds places the four
        // radio buttons, found by id, at slots 8 to 11 of the bindings array that the private
        // constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_today, 8);
        sViewsWithIds.put(R.id.rb_yesterday, 9);
        sViewsWithIds.put(R.id.rb_last_week, 10);
        sViewsWithIds.put(R.id.rb_custom, 11);
    }
    // views
    private final RadioGroup radioGroup;
    // variables
    private DateFilterClickHandler clickHandler;
    // writes the checked radio button back to presenter.daysOption
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the id currently checked in the group; when the presenter or its daysOption is
            // null the change is dropped, so nothing is written back until a view model with that
            // field is set.
            int radioGroupCheckedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            TripFilterState presenter = DateFilterFragmentBinding.this.presenter;
            if (presenter != null) {
                ObservableInt presenterDaysOption = presenter.daysOption;
                if (presenterDaysOption != null) {
                    presenterDaysOption.set(radioGroupCheckedRadioButtonId);
                }
            }
        }
    };

    public DateFilterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 12 covers bindings[0] to bindings[11]; mapBindings fills the array from
        // the root view and sViewsWithIds, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DateFilterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to super is the number of observable local ids, matching cases 0 to 5 in
        // onFieldChange, and bindings[0] is the root layout.
        super(bindingComponent, root, 6
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (TextView) bindings[3]
            );
        // Tags are cleared on each bound view once it has been found through mapBindings.
        this.alarmTypesText.setTag(null);
        this.iconImage.setTag(null);
        this.confirmButton.setTag(null);
        this.deviceText.setTag(null);
        this.endDateText.setTag(null);
        // bindings[1] is not among the arguments passed to super, so the radio group is kept in a
        // field of this class.
        this.radioGroup = (RadioGroup) bindings[1];
        this.radioGroup.setTag(null);
        this.rootLayout.setTag(null);
        this.startDateText.setTag(null);
        setRootTag(root);
        // Field initialisers run after super returns, so this call replaces the all-ones initial
        // value of mDirtyFlags with 0x400 before any pass, and the first executeBindings pass
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 appears in every mask tested by executeBindings, so assigning it rather
                // than OR-ing loses nothing: one pass with only this bit redraws all views and
                // listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x400 from invalidateAll, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 68 goes to the view model and 66 to the sheet; any other id returns false so
        // the caller knows this layout has no such variable.
        if (68 == variableId) {
            setPresenter((ReportFilterSheet.FilterViewModel) variable);
        }
        else if (66 == variableId) {
            setSheet((ReportFilterSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSheet(ReportFilterSheet Sheet) {
        // The sheet is never registered as an observable, so changes inside it do not rebind; only
        // this setter marks 0x40, which executeBindings reads through mask 0x440 to replace the
        // click listeners.
        this.sheet = Sheet;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ReportFilterSheet.FilterViewModel Presenter) {
        // Registering under local id 1 routes the view model's property changes to onFieldChange
        // case 1, and the 0x2 set below is in every mask of executeBindings, so a new view model
        // refreshes all views.
        updateRegistration(1, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches one updateRegistration call: 0 alarm types, 1 the view model, 2
        // daysOption, 3 endDate, 4 device and 5 startDate. Returning true asks for a rebind;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterAlarmTypes((ObservableField<List<Integer>>) object, fieldId);
            case 1 :
                return onChangePresenter((ReportFilterSheet.FilterViewModel) object, fieldId);
            case 2 :
                return onChangePresenterDaysOption((ObservableInt) object, fieldId);
            case 3 :
                return onChangePresenterEndDate((ObservableField<Calendar>) object, fieldId);
            case 4 :
                return onChangePresenterDevice((ObservableField<Device>) object, fieldId);
            case 5 :
                return onChangePresenterStartDate((ObservableField<Calendar>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(ReportFilterSheet.FilterViewModel Presenter, int fieldId) {
        // BR._all marks 0x2 and so refreshes everything, while the three numbered property ids
        // mark only a text bit: 54 gives 0x80 (start date text, mask 0x482), 15 gives 0x100 (end
        // date text, mask 0x502) and 3 gives 0x200 (alarm types text, mask 0x602).
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterAlarmTypes(ObservableField<List<Integer>> PresenterAlarmTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x201 is 0x1 plus 0x200: 0x1 hits mask 0x403 to re-check whether a list is
                // present for visibility, and 0x200 hits mask 0x602 to re-read the alarm types
                // text.
                mDirtyFlags |= 0x201L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterDaysOption(ObservableInt PresenterDaysOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x4 hits mask 0x406 only, re-reading the checked id and the days option state.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterDevice(ObservableField<Device> PresenterDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x10 hits mask 0x412 only, so just the device text is rebuilt.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEndDate(ObservableField<Calendar> PresenterEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x108 joins 0x8, which reaches mask 0x42a for the date range state, and 0x100,
                // which reaches mask 0x502 for the end date text.
                mDirtyFlags |= 0x108L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterStartDate(ObservableField<Calendar> PresenterStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0xa0 joins 0x20 (mask 0x42a, date range state) and 0x80 (mask 0x482, start date
                // text), so a start date change refreshes both.
                mDirtyFlags |= 0xa0L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving while views are
        // being set marks fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportFilterSheet.FilterViewModel presenter = this.presenter;
        ReportFilterSheet sheet = this.sheet;
        CharSequence presenterStartDateText;
        int presenterDaysOptionState;
        int presenterDateRangeState;
        CharSequence presenterEndDateText;
        String deviceNameText;
        int presenterDaysOptionGet;
        boolean presenterAlarmTypesNotNull;
        CharSequence presenterAlarmTypesText;
        // 0x7bf is every presenter-related bit plus 0x400 but not the sheet bit 0x40, so a pass
        // started only by setSheet keeps every value at its default and touches just the click
        // listeners.
        if ((dirtyFlags & 0x7bfL) != 0) {
            // A null view model, or a pass without 0x80, 0x2 or 0x400, leaves the start date text
            // null.
            presenterStartDateText = (dirtyFlags & 0x482L) != 0 && presenter != null ? presenter.getStartDateText() : null;
            if ((dirtyFlags & 0x403L) != 0) {
                ObservableField<List<Integer>> presenterAlarmTypes;
                if (presenter != null) {
                    presenterAlarmTypes = presenter.alarmTypes;
                } else {
                    presenterAlarmTypes = null;
                }
                // Registering on each such pass moves the listener from the old alarm types field
                // to the current one after the view model is replaced; with no view model, null is
                // registered under local id 0.
                updateRegistration(0, presenterAlarmTypes);
                // True only when the observable exists and holds a non-null list; an empty list
                // still counts as true.
                presenterAlarmTypesNotNull = (presenterAlarmTypes != null ? presenterAlarmTypes.get() : null) != null;
            } else {
                presenterAlarmTypesNotNull = false;
            }
            if ((dirtyFlags & 0x602L) != 0 && presenter != null) {
                presenterAlarmTypesText = presenter.getAlarmTypesText();
            } else {
                presenterAlarmTypesText = null;
            }
            if ((dirtyFlags & 0x406L) != 0) {
                ObservableInt presenterDaysOption;
                if (presenter != null) {
                    presenterDaysOption = presenter.daysOption;
                } else {
                    presenterDaysOption = null;
                }
                updateRegistration(2, presenterDaysOption);
                if (presenterDaysOption != null) {
                    presenterDaysOptionGet = presenterDaysOption.get();
                } else {
                    // A missing daysOption reads as id 0, and that 0 is what getDaysOptionState
                    // and the radio group receive.
                    presenterDaysOptionGet = 0;
                }
                if (presenter != null) {
                    presenterDaysOptionState = presenter.getDaysOptionState(presenterDaysOptionGet);
                } else {
                    presenterDaysOptionState = 0;
                }
            } else {
                presenterDaysOptionGet = 0;
                presenterDaysOptionState = 0;
            }
            if ((dirtyFlags & 0x42aL) != 0) {
                ObservableField<Calendar> presenterEndDate;
                ObservableField<Calendar> presenterStartDate;
                if (presenter != null) {
                    presenterEndDate = presenter.endDate;
                    presenterStartDate = presenter.startDate;
                } else {
                    presenterEndDate = null;
                    presenterStartDate = null;
                }
                // Both dates are registered in the same step because a change to either feeds
                // getDateRangeState; a missing field yields a null Calendar argument.
                updateRegistration(3, presenterEndDate);
                updateRegistration(5, presenterStartDate);
                Calendar presenterEndDateGet = presenterEndDate != null ? presenterEndDate.get() : null;
                Calendar presenterStartDateGet = presenterStartDate != null ? presenterStartDate.get() : null;
                if (presenter != null) {
                    presenterDateRangeState = presenter.getDateRangeState(presenterStartDateGet, presenterEndDateGet);
                } else {
                    presenterDateRangeState = 0;
                }
            } else {
                presenterDateRangeState = 0;
            }
            presenterEndDateText = (dirtyFlags & 0x502L) != 0 && presenter != null ? presenter.getEndDateText() : null;
            if ((dirtyFlags & 0x412L) != 0) {
                ObservableField<Device> presenterDevice;
                if (presenter != null) {
                    presenterDevice = presenter.device;
                } else {
                    presenterDevice = null;
                }
                updateRegistration(4, presenterDevice);
                Device presenterDeviceGet;
                if (presenterDevice != null) {
                    presenterDeviceGet = presenterDevice.get();
                } else {
                    presenterDeviceGet = null;
                }
                String presenterDeviceName = presenterDeviceGet != null ? presenterDeviceGet.getName() : null;
                // The device name, which is null when no device or field is present, is passed as
                // the format argument of the show_device_name resource string.
                deviceNameText = this.deviceText.getResources().getString(R.string.show_device_name, presenterDeviceName);
            } else {
                deviceNameText = null;
            }
        } else {
            presenterDaysOptionGet = 0;
            deviceNameText = null;
            presenterStartDateText = null;
            presenterDateRangeState = 0;
            presenterAlarmTypesText = null;
            presenterEndDateText = null;
            presenterAlarmTypesNotNull = false;
            presenterDaysOptionState = 0;
        }
        // 0x440 is the sheet bit plus the invalidate bit.
        long sheetDirtyFlags = dirtyFlags & 0x440L;
        DateFilterClickHandler sheetOnClick;
        if (sheetDirtyFlags != 0 && sheet != null) {
            // The handler object is created once and reused on later passes; with a null sheet
            // this branch is skipped and the views receive a null listener from the else branch.
            DateFilterClickHandler handler = clickHandler;
            if (handler == null) {
                handler = new DateFilterClickHandler();
                clickHandler = handler;
            }
            sheetOnClick = handler.setValue(sheet);
        } else {
            sheetOnClick = null;
        }
        // All six views share one listener, so the sheet's onClick tells them apart by the View it
        // receives.
        if (sheetDirtyFlags != 0) {
            this.alarmTypesText.setOnClickListener(sheetOnClick);
            this.iconImage.setOnClickListener(sheetOnClick);
            this.confirmButton.setOnClickListener(sheetOnClick);
            this.deviceText.setOnClickListener(sheetOnClick);
            this.endDateText.setOnClickListener(sheetOnClick);
            this.startDateText.setOnClickListener(sheetOnClick);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.alarmTypesText, presenterAlarmTypesText);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            ViewBindingAdapter.setVisible(this.alarmTypesText, presenterAlarmTypesNotNull);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            TextViewBindingAdapter.setText(this.deviceText, deviceNameText);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(this.endDateText, presenterEndDateText);
        }
        if ((dirtyFlags & 0x406L) != 0) {
            // The checked id is applied together with checkedListener, so later user selections
            // reach daysOption through checkedListener.onChange.
            ViewBindingAdapters.setCheckedButtonQuietly(this.radioGroup, presenterDaysOptionGet, checkedListener);
            FilterBindingAdapters.setDaysOptionState(this.radioGroup, presenterDaysOptionState);
        }
        if ((dirtyFlags & 0x42aL) != 0) {
            FilterBindingAdapters.setDateRangeState(this.radioGroup, presenterDateRangeState);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            TextViewBindingAdapter.setText(this.startDateText, presenterStartDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.alarmTypes
        flag 1 (0x2L): presenter
        flag 2 (0x4L): presenter.daysOption
        flag 3 (0x8L): presenter.endDate
        flag 4 (0x10L): presenter.device
        flag 5 (0x20L): presenter.startDate
        flag 6 (0x40L): sheet
        flag 10 (0x400L): null
    flag mapping end*/

    public static class DateFilterClickHandler implements View.OnClickListener {
        private ReportFilterSheet value;

        /**
         * Returning null for a null sheet means no listener object is handed out without a sheet
         * to forward to.
         */
        public DateFilterClickHandler setValue(ReportFilterSheet value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the tapped view to the sheet; value must have been set through setValue
            // before any click.
            this.value.onClick(view);
        }
    }
}
