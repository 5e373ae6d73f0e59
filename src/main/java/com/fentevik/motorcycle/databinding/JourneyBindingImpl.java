/*
 * Binds the journey screen's views to four variables: a JourneyViewModel, a JourneyActivity, a
 * PlaceholderFormatter and a DisplayFormatter. Setters and observable-field callbacks only OR bits
 * into mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears those
 * bits, recomputes only the values whose masks intersect them, and pushes them to the views. The
 * fields it reads are registered under local ids 0 to 8, so later changes come back through
 * onFieldChange. View clicks go either to the two cached listener stubs or to ClickHandler
 * callbacks, which route to onClick by id. The radio group's inverse listener writes the user's
 * choice back into the time range.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import cn.selrora.tracker.R;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.view.activity.JourneyActivity;
import com.fentevik.motorcycle.viewmodel.JourneyViewModel;
import com.fentevik.motorcycle.widget.PreviewFrameLayout;
import com.fentevik.motorcycle.widget.SingleLineTextView;
import com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout;

import app.util.DisplayFormatter;
import app.util.PlaceholderFormatter;
import app.report.TripFilterState;

import java.util.Calendar;
import java.util.Date;

/**
 * Binds the journey screen to a JourneyViewModel, a JourneyActivity and two formatters. It also
 * receives clicks from the ClickHandler callbacks through onClick.
 */
public class JourneyBindingImpl extends JourneyBinding implements ClickHandler.Listener {

    /**
     * No included layouts are used, so mapBindings gets null for this.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that take no binding expression to the array slots 25 to 33, after the
     * expression-bound slots 0 to 24, so that mapBindings can still place them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 25);
        sViewsWithIds.put(R.id.line_h_1, 26);
        sViewsWithIds.put(R.id.line_h_2, 27);
        sViewsWithIds.put(R.id.line_v_1, 28);
        sViewsWithIds.put(R.id.listContainer, 29);
        sViewsWithIds.put(R.id.textView18, 30);
        sViewsWithIds.put(R.id.rb_to_day, 31);
        sViewsWithIds.put(R.id.view10, 32);
        sViewsWithIds.put(R.id.view4, 33);
    }

    // listeners
    private JourneyBindingImpl.ViewModelClickListener mViewModelClickListener;
    /**
     * Both listener stubs are created lazily in executeBindings and reused on every later pass,
     * with only their target replaced.
     */
    private JourneyBindingImpl.ActivityClickListener mActivityClickListener;

    // Inverse Binding Event Handlers
    private InverseBindingListener mCheckedChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checked button of radioGroup back into dataModel.timeRange.checkedId
            int newValue = radioGroup.getCheckedRadioButtonId();
            // If the view model, its time range or daysOption is null, the new value is dropped.
            // Otherwise set() fires a change for local field 2, which marks bit 0x4 and rebinds
            // the radio group from the stored value.
            JourneyViewModel dataModel = JourneyBindingImpl.this.dataModel;
            if (dataModel != null) {
                TripFilterState dataModelTimeRange = dataModel.timeRange;
                if (dataModelTimeRange != null) {
                    ObservableInt dataModelTimeRangeCheckedId = dataModelTimeRange.daysOption;
                    if (dataModelTimeRangeCheckedId != null) {
                        dataModelTimeRangeCheckedId.set(newValue);
                    }
                }
            }
        }
    };

    // databinding
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Each ClickHandler carries an id from 1 to 4, and onClick switches on that id. The
     * two numbers must stay in step.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    /**
     * 34 is the slot count, covering indices 0 to 33 used below.
     */
    public JourneyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 is the number of observable local field ids (0 to 8) that onFieldChange handles. Each
     * cast must match the view type at that slot index, or construction fails with a
     * ClassCastException.
     */
    private JourneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (Button) bindings[24]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[25]
            , (ImageView) bindings[1]
            , (View) bindings[26]
            , (View) bindings[27]
            , (View) bindings[28]
            , (PreviewFrameLayout) bindings[29]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[20]
            , (SingleLineTextView) bindings[2]
            , (RadioGroup) bindings[16]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[19]
            , (RadioButton) bindings[18]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[31]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (TextView) bindings[30]
            , (View) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (VisibilityAwareFrameLayout) bindings[13]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (SingleLineTextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            , (View) bindings[32]
            , (View) bindings[33]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.startButton.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.carNameText.setTag(null);
        this.radioGroup.setTag(null);
        this.rbOneHour.setTag(null);
        this.rbTwentyFourHours.setTag(null);
        this.rbThreeHours.setTag(null);
        this.rbFive.setTag(null);
        this.rbFour.setTag(null);
        this.rbThree.setTag(null);
        this.rbToday.setTag(null);
        this.rbYesterday.setTag(null);
        this.dismissView.setTag(null);
        this.timeRangeLayout.setTag(null);
        this.filterPanel.setTag(null);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.dateText.setTag(null);
        this.imeiText.setTag(null);
        this.calendarText.setTag(null);
        this.descriptionText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        // Ids 1 to 4 go to prevButton, nextButton, calendarText and dismissView in
        // executeBindings, and onClick maps them to previous, next, calendar and dismiss.
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        // Runs last so that every view and callback is assigned before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the all-ones start value becomes just 0x10000. Every mask in
        // executeBindings includes that bit, so one pass recomputes everything.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone full-rebind bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false without touching state, so the caller can tell the variable
        // belongs to another binding.
        if (68 == variableId) {
            setDataModel((JourneyViewModel) variable);
        }
        else if (66 == variableId) {
            setActivity((JourneyActivity) variable);
        }
        else if (65 == variableId) {
            setStatusModel((PlaceholderFormatter) variable);
        }
        else if (63 == variableId) {
            setTripModel((DisplayFormatter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataModel(JourneyViewModel DataModel) {
        this.dataModel = DataModel;
        synchronized(this) {
            // Bit 0x200 is in every view-model mask (0x10a09, 0x16386, 0x19650, 0x10220, 0x10200),
            // so a new model rereads and re-registers all of its fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setActivity(JourneyActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x400 feeds the date section (0x19650) and the panel click listener (0x10400).
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setStatusModel(PlaceholderFormatter StatusModel) {
        this.statusModel = StatusModel;
        synchronized(this) {
            // Bit 0x800 appears only in 0x10a09, so a new formatter reformats just the car-name
            // and IMEI texts.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setTripModel(DisplayFormatter TripModel) {
        this.tripModel = TripModel;
        synchronized(this) {
            // Bit 0x1000 appears in 0x19650 and 0x11640, so the day labels and the selected-date
            // text are reformatted.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 selectedIndex, 1
        // timeRange, 2 daysOption, 3 devices, 4 journeyBinding, 5 refreshing, 6 selectedDate, 7
        // endDate, 8 startDate. Returning true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDataModelSelectedIndex((ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataModelTimeRange((TripFilterState) object, fieldId);
            case 2 :
                return onChangeDataModelTimeRangeCheckedId((ObservableInt) object, fieldId);
            case 3 :
                return onChangeDataModelDevices((ObservableList<Device>) object, fieldId);
            case 4 :
                return onChangeDataModelJourneyBinding((CheckedButtonGroup) object, fieldId);
            case 5 :
                return onChangeDataModelRefreshing((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDataModelSelectedDate((ObservableField<Date>) object, fieldId);
            case 7 :
                return onChangeDataModelTimeRangeEndDate((ObservableField<Calendar>) object, fieldId);
            case 8 :
                return onChangeDataModelTimeRangeStartDate((ObservableField<Calendar>) object, fieldId);
        }
        // An id outside 0 to 8 is ignored and triggers no rebind.
        return false;
    }
    private boolean onChangeDataModelJourneyBinding(CheckedButtonGroup DataModelJourneyBinding, int fieldId) {
        // A whole-object change sets 0x10, while property 9 sets 0x8000. Both lie in the 0x19650
        // date mask, so either one recomputes the selected-date text through getCheckedId.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelDevices(ObservableList<Device> DataModelDevices, int fieldId) {
        switch (fieldId) {
            // Any list change, such as add, remove or replace, arrives as _all. It sets 0x8, which
            // reruns the device section (0x10a09) and the prev/next enablement.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelSelectedDate(ObservableField<Date> DataModelSelectedDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x40 is in 0x11640, so the five day labels and the selected-date text
                        // are rebuilt from the new date.
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelSelectedIndex(ObservableInt DataModelSelectedIndex, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x1 lies in 0x10a09, so moving the index redraws the name, IMEI, icon
                        // and button states.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelRefreshing(ObservableBoolean DataModelRefreshing, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x20 lies only in 0x10220, so only filterPanel's visibility is updated.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelTimeRange(TripFilterState DataModelTimeRange, int fieldId) {
        // Property 54 sets 0x2000, which rereads getEndDateText for labelText (mask 0x12202).
        // Property 15 sets 0x4000, which rereads getStartDateText for descriptionText (mask
        // 0x14202).
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 54: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelTimeRangeCheckedId(ObservableInt DataModelTimeRangeCheckedId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only the radio group and the index label (mask 0x10206) are refreshed.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelTimeRangeStartDate(ObservableField<Calendar> DataModelTimeRangeStartDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Sets two bits at once. 0x100 reruns getDateRangeState (mask 0x10382) and
                        // 0x4000 rereads the start-date text (mask 0x14202), so a new start date
                        // updates both rangeDays and descriptionText.
                        mDirtyFlags |= 0x4100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataModelTimeRangeEndDate(ObservableField<Calendar> DataModelTimeRangeEndDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x80 reruns the range state and 0x2000 rereads the end-date text for
                        // labelText.
                        mDirtyFlags |= 0x2080L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JourneyViewModel dataModel = this.dataModel;
        JourneyActivity activity = this.activity;
        PlaceholderFormatter statusModel = this.statusModel;
        DisplayFormatter tripModel = this.tripModel;
        int devicesSize;
        CharSequence timeRangeDescription;
        CharSequence timeRangeLabel;
        int selectedIndex;
        boolean hasDevices;
        String deviceImei;
        boolean refreshing;
        String carName;
        Date selectedDate;
        int checkedId;
        int rangeDays;
        ViewModelClickListener viewModelClickListener;
        int indexLabel;
        int timeRangeCheckedId;
        Device device;
        // 0x1ffff covers bits 0 to 16, every bit that can reach mDirtyFlags. The branch bits
        // 0x20000 and above are only ever added to the local copy below.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // 0x10a09 means full rebind, statusModel (0x800), dataModel (0x200), devices (0x8) or
            // selectedIndex (0x1). For example, a device added to the list sets only 0x8, which
            // still enters this branch.
            if ((dirtyFlags & 0x10a09L) != 0) {
                ObservableInt dataModelSelectedIndex;
                ObservableList<Device> dataModelDevices;
                if (dataModel != null) {
                    dataModelSelectedIndex = dataModel.selectedIndex;
                    dataModelDevices = dataModel.devices;
                } else {
                    dataModelSelectedIndex = null;
                    dataModelDevices = null;
                }
                // Each updateRegistration moves the listener for that local id onto the current
                // object, or drops it when the object is null, so replaced fields stop reporting.
                updateRegistration(0, dataModelSelectedIndex);
                updateRegistration(3, dataModelDevices);
                if (dataModelSelectedIndex != null) {
                    selectedIndex = dataModelSelectedIndex.get();
                } else {
                    selectedIndex = 0;
                }
                if (dataModelDevices != null) {
                    devicesSize = dataModelDevices.size();
                } else {
                    devicesSize = 0;
                }
                // getFromList returns null for an index outside the list, so selectedIndex 5 with
                // three devices yields a null device and null id and name instead of throwing.
                if (dataModelDevices != null) {
                    // read dataModel.devices[dataModel.selectedIndex.get()]
                    device = ViewDataBinding.getFromList(dataModelDevices, selectedIndex);
                } else {
                    device = null;
                }
                // The position is one-based for display. With index 0 of 3 devices,
                // car_name_format receives the device name, 1 and 3.
                int devicePosition = selectedIndex + 1;
                String deviceName;
                if (device != null) {
                    deviceImei = device.getDeviceId();
                    deviceName = device.getName();
                } else {
                    deviceImei = null;
                    deviceName = null;
                }
                // The string is built even when the device is null, so the format receives a null
                // name.
                carName = carNameText.getResources()
                        .getString(R.string.car_name_format, deviceName, devicePosition,
                        devicesSize);
                // Picks branch bits for the button states: 0x40000 and 0x100000 when there are
                // devices, 0x20000 and 0x80000 otherwise. canMoveNext and canMovePrevious later
                // test 0x40000 and 0x100000.
                if ((dirtyFlags & 0x10209L) != 0) {
                    hasDevices = devicesSize > 0;
                    if (hasDevices) {
                        dirtyFlags |= 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x80000L;
                    }
                } else {
                    hasDevices = false;
                }
            } else {
                carName = null;
                selectedIndex = 0;
                device = null;
                hasDevices = false;
                devicesSize = 0;
                deviceImei = null;
            }
            // Time-range mask: full rebind, bit 0x4000, bit 0x2000, dataModel, startDate, endDate,
            // daysOption or the timeRange object.
            if ((dirtyFlags & 0x16386L) != 0) {
                TripFilterState dataModelTimeRange;
                if (dataModel != null) {
                    dataModelTimeRange = dataModel.timeRange;
                } else {
                    dataModelTimeRange = null;
                }
                updateRegistration(1, dataModelTimeRange);
                // descriptionText comes from getStartDateText. It is null when its mask is clear
                // or there is no time range.
                if ((dirtyFlags & 0x14202L) != 0 && dataModelTimeRange != null) {
                    timeRangeDescription = dataModelTimeRange.getStartDateText();
                } else {
                    timeRangeDescription = null;
                }
                if ((dirtyFlags & 0x10206L) != 0) {
                    ObservableInt dataModelTimeRangeCheckedId;
                    if (dataModelTimeRange != null) {
                        dataModelTimeRangeCheckedId = dataModelTimeRange.daysOption;
                    } else {
                        dataModelTimeRangeCheckedId = null;
                    }
                    updateRegistration(2, dataModelTimeRangeCheckedId);
                    // A missing daysOption binds 0, which also goes to getDaysOptionState.
                    if (dataModelTimeRangeCheckedId != null) {
                        timeRangeCheckedId = dataModelTimeRangeCheckedId.get();
                    } else {
                        timeRangeCheckedId = 0;
                    }
                    if (dataModelTimeRange != null) {
                        // indexLabel is derived from the current option and later passed to
                        // bindCheckedIndex on timeRangeLayout.
                        indexLabel = dataModelTimeRange.getDaysOptionState(timeRangeCheckedId);
                    } else {
                        indexLabel = 0;
                    }
                } else {
                    timeRangeCheckedId = 0;
                    indexLabel = 0;
                }
                // labelText comes from getEndDateText, gated by 0x12202, which includes the
                // end-date bit 0x2000.
                if ((dirtyFlags & 0x12202L) != 0 && dataModelTimeRange != null) {
                    timeRangeLabel = dataModelTimeRange.getEndDateText();
                } else {
                    timeRangeLabel = null;
                }
                // The range is recomputed when either date, the time range or the view model
                // changes.
                if ((dirtyFlags & 0x10382L) != 0) {
                    ObservableField<Calendar> dataModelTimeRangeEndDate;
                    ObservableField<Calendar> dataModelTimeRangeStartDate;
                    if (dataModelTimeRange != null) {
                        dataModelTimeRangeEndDate = dataModelTimeRange.endDate;
                        dataModelTimeRangeStartDate = dataModelTimeRange.startDate;
                    } else {
                        dataModelTimeRangeStartDate = null;
                        dataModelTimeRangeEndDate = null;
                    }
                    updateRegistration(7, dataModelTimeRangeEndDate);
                    updateRegistration(8, dataModelTimeRangeStartDate);
                    // A missing field is passed as a null Calendar, so getDateRangeState must cope
                    // with null dates.
                    Calendar endDate = dataModelTimeRangeEndDate != null ? dataModelTimeRangeEndDate.get() : null;
                    Calendar startDate = dataModelTimeRangeStartDate != null ? dataModelTimeRangeStartDate.get() : null;
                    if (dataModelTimeRange != null) {
                        rangeDays = dataModelTimeRange.getDateRangeState(startDate, endDate);
                    } else {
                        rangeDays = 0;
                    }
                } else {
                    rangeDays = 0;
                }
            } else {
                rangeDays = 0;
                timeRangeCheckedId = 0;
                indexLabel = 0;
                timeRangeDescription = null;
                timeRangeLabel = null;
            }
            // Date mask: full rebind, journeyBinding property 9 (0x8000), tripModel, activity,
            // dataModel, selectedDate or the journeyBinding object.
            if ((dirtyFlags & 0x19650L) != 0) {
                CheckedButtonGroup dataModelJourneyBinding;
                ObservableField<Date> dataModelSelectedDate;
                if (dataModel != null) {
                    dataModelJourneyBinding = dataModel.journeyBinding;
                    dataModelSelectedDate = dataModel.selectedDate;
                } else {
                    dataModelJourneyBinding = null;
                    dataModelSelectedDate = null;
                }
                updateRegistration(4, dataModelJourneyBinding);
                updateRegistration(6, dataModelSelectedDate);
                // With no journeyBinding, 0 is used as the id given to shiftDate below.
                checkedId = dataModelJourneyBinding != null ? dataModelJourneyBinding.getCheckedId() : 0;
                if (dataModelSelectedDate != null) {
                    selectedDate = dataModelSelectedDate.get();
                } else {
                    selectedDate = null;
                }
            } else {
                checkedId = 0;
                selectedDate = null;
            }
            if ((dirtyFlags & 0x10220L) != 0) {
                ObservableBoolean dataModelRefreshing;
                if (dataModel != null) {
                    dataModelRefreshing = dataModel.refreshing;
                } else {
                    dataModelRefreshing = null;
                }
                updateRegistration(5, dataModelRefreshing);
                if (dataModelRefreshing != null) {
                    refreshing = dataModelRefreshing.get();
                } else {
                    refreshing = false;
                }
            } else {
                refreshing = false;
            }
            // The listener is created only while a view model exists. setViewModel returns the
            // cached stub, so the start button's listener is replaced in place rather than
            // reallocated.
            if ((dirtyFlags & 0x10200L) != 0 && dataModel != null) {
                ViewModelClickListener listener = mViewModelClickListener;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    mViewModelClickListener = listener;
                }
                viewModelClickListener = listener.setViewModel(dataModel);
            } else {
                viewModelClickListener = null;
            }
        } else {
            // Nothing relevant changed, so every value falls back to its default. The view writes
            // below are gated by the same masks, so these defaults are never pushed.
            viewModelClickListener = null;
            carName = null;
            rangeDays = 0;
            deviceImei = null;
            checkedId = 0;
            selectedIndex = 0;
            device = null;
            timeRangeCheckedId = 0;
            selectedDate = null;
            indexLabel = 0;
            hasDevices = false;
            devicesSize = 0;
            refreshing = false;
            timeRangeDescription = null;
            timeRangeLabel = null;
        }
        // Reuses the 0x19650 date mask to gate both the date section and the dateText write.
        long dateFlags = dirtyFlags & 0x19650L;
        String todayText;
        String fiveText;
        String threeText;
        String fourText;
        ActivityClickListener activityClickListener;
        String selectedDateText;
        String yesterdayText;
        if (dateFlags != 0) {
            // The labeled block lets the formatted case break out past the null assignments. Those
            // nulls run when the 0x11640 mask is clear or tripModel is null.
            dayLabels: {
                if ((dirtyFlags & 0x11640L) != 0) {
                    Date fourDate;
                    Date yesterdayDate;
                    Date todayDate;
                    Date fiveDate;
                    Date threeDate;
                    if (activity != null) {
                        // Each label date is the selected date shifted by shiftDate using one
                        // radio button's id as the shift key, with the same call as the
                        // selected-date text below.
                        yesterdayDate = activity.shiftDate(selectedDate, R.id.rb_yesterday);
                        todayDate = activity.shiftDate(selectedDate, R.id.rb_today);
                        fiveDate = activity.shiftDate(selectedDate, R.id.rb_five);
                        threeDate = activity.shiftDate(selectedDate, R.id.rb_three);
                        fourDate = activity.shiftDate(selectedDate, R.id.rb_four);
                    } else {
                        fourDate = null;
                        yesterdayDate = null;
                        threeDate = null;
                        fiveDate = null;
                        todayDate = null;
                    }
                    if (tripModel != null) {
                        yesterdayText = tripModel.formatDayOfMonth(yesterdayDate);
                        todayText = tripModel.formatDayOfMonth(todayDate);
                        fiveText = tripModel.formatDayOfMonth(fiveDate);
                        threeText = tripModel.formatDayOfMonth(threeDate);
                        fourText = tripModel.formatDayOfMonth(fourDate);
                        break dayLabels;
                    }
                }
                fourText = null;
                yesterdayText = null;
                threeText = null;
                fiveText = null;
                todayText = null;
            }
            // read activity.shiftDate(dataModel.selectedDate.get(), dataModel.journeyBinding.getCheckedId())
            Date shiftedDate = activity != null ? activity.shiftDate(selectedDate, checkedId) : null;
            // The headline date text uses formatRelativeDay, while the radio labels above use
            // formatDayOfMonth.
            if (tripModel != null) {
                selectedDateText = tripModel.formatRelativeDay(shiftedDate);
            } else {
                selectedDateText = null;
            }
            // Both side panels share one cached listener that forwards to activity.onClickView.
            // Without an activity they get a null listener.
            if ((dirtyFlags & 0x10400L) != 0 && activity != null) {
                ActivityClickListener listener = mActivityClickListener;
                if (listener == null) {
                    listener = new ActivityClickListener();
                    mActivityClickListener = listener;
                }
                activityClickListener = listener.setActivity(activity);
            } else {
                activityClickListener = null;
            }
        } else {
            fourText = null;
            yesterdayText = null;
            activityClickListener = null;
            selectedDateText = null;
            threeText = null;
            fiveText = null;
            todayText = null;
        }
        long deviceTextFlags = dirtyFlags & 0x10a09L;
        String imeiDisplayText;
        CharSequence carNameDisplayText;
        if (deviceTextFlags != 0) {
            CharSequence imeiValue;
            if (statusModel != null) {
                // The same formatter handles both texts. A null IMEI or name is passed through to
                // formatText.
                imeiValue = statusModel.formatText(deviceImei);
                carNameDisplayText = statusModel.formatText(carName);
            } else {
                carNameDisplayText = null;
                imeiValue = null;
            }
            // car_imei is always resolved when this mask is set, with a null argument if
            // statusModel is missing.
            imeiDisplayText = imeiText.getResources().getString(R.string.car_imei, imeiValue);
        } else {
            imeiDisplayText = null;
            carNameDisplayText = null;
        }
        // Next is allowed while the index is before the last device. With 3 devices, index 1
        // allows both directions, index 2 allows only previous, and index 0 allows only next.
        boolean canMoveNext = (dirtyFlags & 0x40000L) != 0 && selectedIndex < devicesSize - 1;
        boolean canMovePrevious = (dirtyFlags & 0x100000L) != 0 && selectedIndex > 0;
        long selectionFlags = dirtyFlags & 0x10209L;
        if (selectionFlags != 0) {
            if (!hasDevices) {
                canMoveNext = false;
            }
            if (!hasDevices) {
                canMovePrevious = false;
            }
        } else {
            canMovePrevious = false;
            canMoveNext = false;
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            // A null listener, when there is no view model, clears the start button's click
            // handling.
            this.startButton.setOnClickListener(viewModelClickListener);
        }
        if (selectionFlags != 0) {
            // The icon, previous and next buttons all follow the selected device, so they share
            // one gate.
            MapBindingAdapter.setDeviceBackground(this.iconView, device);
            this.prevButton.setEnabled(canMovePrevious);
            this.nextButton.setEnabled(canMoveNext);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.leftPanel.setOnClickListener(activityClickListener);
            this.rightPanel.setOnClickListener(activityClickListener);
        }
        if (deviceTextFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carNameText, carNameDisplayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imeiText, imeiDisplayText);
        }
        if ((dirtyFlags & 0x10206L) != 0) {
            // The inverse listener is passed with the checked id, so user selections flow back
            // through mCheckedChangedListener.
            ViewBindingAdapters.setCheckedButtonQuietly(this.radioGroup, timeRangeCheckedId, mCheckedChangedListener);
            ViewBindingAdapters.bindCheckedIndex(this.timeRangeLayout, indexLabel);
        }
        // Work that never changes is done only on a full rebind: the fixed hour labels ("1", "24"
        // or "3" plus unit_hour) and the four ClickHandler callbacks.
        if ((dirtyFlags & 0x10000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbOneHour, "1" + this.rbOneHour.getResources().getString(R.string.unit_hour));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbTwentyFourHours, "24" + this.rbTwentyFourHours.getResources().getString(R.string.unit_hour));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbThreeHours, "3" + this.rbThreeHours.getResources().getString(R.string.unit_hour));
            this.dismissView.setOnClickListener(mCallback4);
            this.prevButton.setOnClickListener(mCallback1);
            this.nextButton.setOnClickListener(mCallback2);
            this.calendarText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x11640L) != 0) {
            // The radio labels are written together, and each may be null when the activity or
            // formatter is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbFive, fiveText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbFour, fourText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbThree, threeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbToday, todayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rbYesterday, yesterdayText);
        }
        if ((dirtyFlags & 0x10382L) != 0) {
            // rangeDays from getDateRangeState goes to the same timeRangeLayout as indexLabel.
            ViewBindingAdapters.bindRangeDays(this.timeRangeLayout, rangeDays);
        }
        if ((dirtyFlags & 0x10220L) != 0) {
            // filterPanel is shown while refreshing is true. Callback 4 on dismissView sets
            // refreshing to false, which hides it again through bit 0x20.
            ViewBindingAdapter.setVisible(this.filterPanel, refreshing);
        }
        if (dateFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, selectedDateText);
        }
        if ((dirtyFlags & 0x14202L) != 0) {
            // descriptionText shows the start-date text and labelText the end-date text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, timeRangeDescription);
        }
        if ((dirtyFlags & 0x12202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, timeRangeLabel);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener{
        /**
         * Target of the click. It is replaced on every pass through setViewModel.
         */
        private JourneyViewModel mViewModel;
        public ViewModelClickListener setViewModel(JourneyViewModel viewModel) {
            this.mViewModel = viewModel;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing a stub with no target.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // There is no null check here, because executeBindings only hands this stub a non-null
            // model.
            mViewModel.openBackTrack(arg0);
        }
    }
    public static class ActivityClickListener implements View.OnClickListener{
        private JourneyActivity mActivity;
        public ActivityClickListener setActivity(JourneyActivity activity) {
            this.mActivity = activity;
            // Same contract as setViewModel: a null activity yields a null listener.
            return (activity == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            mActivity.onClickView(arg0);
        }
    }
    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        switch(callbackId) {
            case 2: {
                // localize variables for thread safety
                JourneyViewModel dataModel = this.dataModel;
                if (dataModel != null) {
                    // Next moves forward by one. The resulting selectedIndex change comes back as
                    // bit 0x1 and redraws the device views.
                    dataModel.moveSelection(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                JourneyActivity activity = this.activity;
                if (activity != null) {
                    // Id 3 comes from the calendarText tap.
                    activity.openCalendar();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                JourneyViewModel dataModel = this.dataModel;
                if (dataModel != null) {
                    dataModel.moveSelection(-1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                JourneyViewModel dataModel = this.dataModel;
                if (dataModel != null) {
                    // Dismissing clears refreshing, which hides filterPanel on the next pass.
                    dataModel.setRefreshing(false);
                }
                break;
            }
        }
    }
}
