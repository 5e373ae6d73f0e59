/*
 * Bottom sheet for editing a report filter: device, start and end time, and alarm types. Initial
 * values are read from the arguments into FilterViewModel. Date pickers edit the times, and
 * activities started for result pick the device and the alarm types. On confirm the values go to a
 * FilterListener and the sheet closes. The pickers are only built in onActivityCreated, so onClick
 * relies on that having run.
 */
package app.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import cn.selrora.tracker.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.databinding.RadioSettingsBinding;
import com.fentevik.motorcycle.view.activity.AlarmFilterActivity;
import com.fentevik.motorcycle.view.activity.CarListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util2.BundleUtils;
import app.util2.CollectionUtils;
import app.util2.DateUtils;
import app.util2.ValueHolder;

import picker.DatePicker;

public class ReportFilterSheet extends BottomSheetDialogFragment {

    /**
     * Receives the confirmed filter; getFilterListener decides which object that is.
     */
    public interface FilterListener {
        void onFilterConfirmed(Device device, Calendar startTime, Calendar endTime, List<Integer> alarmTypes);
    }

    private FilterViewModel viewModel;
    private DeviceFeature feature;

    private FilterListener listener;

    private DatePicker startPicker, endPicker;

    /**
     * Editable filter state. Date handling and presets come from TripFilterState; here the presets
     * are mapped to radio button ids.
     */
    public static class FilterViewModel extends TripFilterState {
        public final ObservableField<Device> device;
        public final ObservableField<List<Integer>> alarmTypes;

        public FilterViewModel(Device device, Calendar startTime, Calendar endTime, List<Integer> alarmTypes) {
            super(startTime, endTime, TimeRange.DAY);
            this.device = new ObservableField<>(device);
            this.alarmTypes = new ObservableField<>(alarmTypes);
        }

        @Override
        protected void applyPreset(int presetButtonId, ObservableField<Calendar> startTime, ObservableField<Calendar> endTime) {
            // Each preset ends at the start of the next period. For example, Today runs from the
            // start of today to the start of tomorrow.
            Calendar today = TimeRange.DAY.currentStart();

            // An unknown button id leaves both times unchanged.
            switch (presetButtonId) {
                case R.id.rb_today:
                    Calendar tomorrow = TimeRange.DAY.next(today);
                    startTime.set(today);
                    endTime.set(tomorrow);
                    break;
                case R.id.rb_yesterday:
                    Calendar yesterday = TimeRange.DAY.previous(today);
                    startTime.set(yesterday);
                    endTime.set(today);
                    break;
                // This uses the same week that TimeRange.WEEK_1.currentStart returns, which is
                // also the report lists' default range.
                case R.id.rb_last_week:
                    Calendar weekStart = TimeRange.WEEK_1.currentStart();
                    Calendar weekEnd = TimeRange.WEEK_1.next(weekStart);
                    startTime.set(weekStart);
                    endTime.set(weekEnd);
                    break;
            }
        }

        @Override
        protected int matchPreset(Calendar startTime, Calendar endTime) {
            Calendar today = TimeRange.DAY.currentStart();
            Calendar tomorrow = TimeRange.DAY.next(today);
            if (startTime.equals(today) && endTime.equals(tomorrow)) {
                return R.id.rb_today;
            }
            Calendar yesterday = TimeRange.DAY.previous(today);
            if (startTime.equals(yesterday) && endTime.equals(today)) {
                return R.id.rb_yesterday;
            }
            Calendar weekStart = TimeRange.WEEK_1.currentStart();
            Calendar weekEnd = TimeRange.WEEK_1.next(weekStart);
            if (startTime.equals(weekStart) && endTime.equals(weekEnd)) {
                return R.id.rb_last_week;
            }
            return R.id.rb_custom;
        }

        /**
         * A null list shows nothing and an empty list shows its own message. Otherwise the count
         * is shown, so three types format show_alarm_types with 3.
         */
        public CharSequence getAlarmTypesText() {
            if (alarmTypes.get() == null) {
                return "";
            }
            if (alarmTypes.get().size() == 0) {
                return context.getString(R.string.show_alarm_types_empty);
            }
            return context.getString(R.string.show_alarm_types, alarmTypes.get().size());
        }
    }

    /**
     * Builds a picker from the custom layout, whose confirm and clear buttons act on that same
     * picker. The layout callback is registered before build returns the picker. The buttons
     * therefore reach the picker through the holder, which is filled right after build.
     */
    public static DatePicker createTimePicker(DatePicker.Builder builder) {
        final ValueHolder<DatePicker> pickerHolder = new ValueHolder<>(null);

        DatePicker picker = builder.setCustomLayout(R.layout.pickerview_custom_time, view -> bindTimePickerButtons(pickerHolder, view))
                .setLabels("  -", "  -", "", "  :", "", "")
                .setShownFields(new boolean[]{true, true, true, true, true, false})
                .setLineSpacing(2.0f)
                .build();

        // The holder is filled before the picker can be shown, so the buttons always find it.
        pickerHolder.setValue(picker);

        return picker;
    }

    private static void bindTimePickerButtons(ValueHolder<DatePicker> pickerHolder, View v) {
        v.findViewById(R.id.tv_journny_confirm).setOnClickListener(view -> onConfirmClick(pickerHolder, view));
        v.findViewById(R.id.tv_journny_clear).setOnClickListener(view -> onClearClick(pickerHolder, view));
    }

    /**
     * Picker callbacks convert the chosen Date into a Calendar before storing it in the view
     * model.
     */
    private void onStartTimeSelected(Date date, View view) {
        viewModel.setStartDate(DateUtils.toCalendar(date));
    }

    private void onEndTimeSelected(Date date, View view) {
        viewModel.setEndDate(DateUtils.toCalendar(date));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewGroup container = (ViewGroup) getDialog().findViewById(android.R.id.content);

        // The selection callback is fixed per builder, so two builders are needed: one writes the
        // start time and the other the end time.
        DatePicker.Builder pickerDialogBuilder = new DatePicker.Builder(getContext(), (date, view) -> onStartTimeSelected(date, view));
        startPicker = createTimePicker(pickerDialogBuilder.setContainer(container));

        pickerDialogBuilder = new DatePicker.Builder(getContext(), (date, view) -> onEndTimeSelected(date, view));
        endPicker = createTimePicker(pickerDialogBuilder.setContainer(container));
    }

    /**
     * Confirm submits the picker and then closes it. Clear only closes it, so the model keeps its
     * previous value.
     */
    private static void onConfirmClick(ValueHolder<DatePicker> pickerHolder, View v) {
        pickerHolder.getValue().submit();
        pickerHolder.getValue().dismiss();
    }

    private static void onClearClick(ValueHolder<DatePicker> pickerHolder, View v) {
        pickerHolder.getValue().dismiss();
    }

    /**
     * Called from the layout through setSheet. Each picker is first set to the model's current
     * value. Device and alarm types are picked in activities started with request codes 1 and 2.
     * Confirm reports only if a listener is found, but it closes the sheet either way.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTime:
                startPicker.setDate(viewModel.startDate.get());
                startPicker.show();
                break;
            case R.id.endTime:
                endPicker.setDate(viewModel.endDate.get());
                endPicker.show();
                break;
            case R.id.deviceName:
                CarListActivity.startForResult(this, feature, 1);
                break;
            case R.id.alarmTypes:
                AlarmFilterActivity.startForResultFromFragment(this, viewModel.alarmTypes.get(), 2);
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                FilterListener listener = getFilterListener();
                if (listener != null) {
                    listener.onFilterConfirmed(
                            viewModel.device.get(),
                            viewModel.startDate.get(),
                            viewModel.endDate.get(),
                            viewModel.alarmTypes.get());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves the filter as it was. On an OK result, a missing extra is also
        // ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                Device selected = data.getParcelableExtra("device");

                if (selected != null) {
                    viewModel.device.set(selected);
                }
                break;
            case 2:
                ArrayList<Integer> alarmTypes = data.getIntegerArrayListExtra("alarmTypes");
                if (alarmTypes != null) {
                    viewModel.alarmTypes.set(alarmTypes);
                }
                break;
        }
    }

    /**
     * Copies a report model's current filter into the sheet's arguments, with the model's
     * selection used as the alarm types.
     */
    public static ReportFilterSheet fromFilterModel(ReportViewModel<?> model) {
        return newInstance(model.device.get(), model.getFeature(), model.startDate.get(),
                model.endDate.get(), model.selection.get());
    }

    public static ReportFilterSheet newInstance(Device device, DeviceFeature feature,
                                                Calendar startTime, Calendar endTime, List<Integer> alarmTypes) {
        Bundle args = new Bundle();
        args.putParcelable("device", device);
        args.putParcelable("deviceFeatureForFilter", feature);
        args.putSerializable("startTime", startTime);
        args.putSerializable("endTime", endTime);
        // Bundle stores integer lists only as ArrayList, hence the conversion.
        args.putIntegerArrayList("alarmTypes", CollectionUtils.toArrayList(alarmTypes));

        ReportFilterSheet fragment = new ReportFilterSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An explicitly set listener wins, then the parent fragment, then the activity. It returns
     * null when none of them implements the interface.
     */
    public FilterListener getFilterListener() {
        if (listener != null) {
            return listener;
        }
        if (getParentFragment() instanceof FilterListener) {
            return (FilterListener) getParentFragment();
        }
        if (getActivity() instanceof FilterListener) {
            return (FilterListener) getActivity();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding gets this sheet for click handling and the view model for the displayed
        // values.
        RadioSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_filter_condition,
                container, false);
        binding.setSheet(this);

        // Missing argument entries become null and are passed into FilterViewModel as such.
        Device device = BundleUtils.getValueOrDefault(getArguments(), "device", null);

        Calendar startTime = BundleUtils.getValueOrDefault(getArguments(), "startTime", null);
        Calendar endTime = BundleUtils.getValueOrDefault(getArguments(), "endTime", null);
        List<Integer> alarmTypes = BundleUtils.getValueOrDefault(getArguments(), "alarmTypes", null);
        // The feature is only used when launching the device list.
        feature = BundleUtils.getValueOrDefault(getArguments(), "deviceFeatureForFilter", null);

        this.viewModel = new FilterViewModel(device, startTime, endTime, alarmTypes);
        binding.setPresenter(viewModel);

        return binding.getRoot();
    }
}
