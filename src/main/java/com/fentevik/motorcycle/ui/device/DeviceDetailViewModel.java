/*
 * Builds the row list for a device detail screen from one Device: section dividers, labelled value
 * rows with icons, optional extra-info and CAN bus rows, and finally the view model itself as a
 * closing row. init must run first. It fills the list once, puts thin line dividers between rows,
 * and then starts two follow-up updates that find their rows by label id. One is an address lookup
 * that replaces the placeholder row when it completes; the other is a fuel request published
 * through LiveData for the screen to answer. Deleting unbinds the device while the deleting flag
 * drives a progress indicator, then resets the device tree and returns to the main activity.
 */
package com.fentevik.motorcycle.ui.device;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.recycler.MultiTypeRegistry;
import app.util.DeviceTypeUtil;
import app.util.DisplayFormatter;
import app.util.ErrorMessages;
import app.util.FormattedValue;
import app.util.LogUtil;
import app.util.RxErrorUtil;
import app.util.TaggedValue;
import app.util2.CollectionUtils;
import app.util2.DpUtil;
import app.util2.LazyIterable;
import ext.ProgressBindingAdapter;
import app.util2.ViewUtilsKt;
import kotlin.Pair;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceExtraInfo;
import com.fentevik.motorcycle.data.api.model.DeviceKt;
import com.fentevik.motorcycle.data.api.model.IOStatus;
import com.fentevik.motorcycle.data.rx.ResultIsNullOnErrorSingleObserver;
import com.fentevik.motorcycle.databinding.MapBindingAdapter;
import com.fentevik.motorcycle.ui.base.ListViewModelBase;
import com.fentevik.motorcycle.view.activity.MainActivity;
import com.fentevik.motorcycle.viewmodel.DeviceActionMenu.DividerItem;

import java.util.List;

import app.function.ItemConsumer;

/**
 * ViewModelProvider keeps this alive across configuration changes, so the loaded flag checked in
 * init stops the list from being rebuilt when the screen is recreated.
 */
public class DeviceDetailViewModel extends ListViewModelBase {
    /**
     * The loading-indicator transformer sets this true while the unbind request runs, and the
     * fragment shows a progress dialog bound to it. It is null until init.
     */
    public ObservableBoolean deleting;
    /**
     * Holds DetailItem and DividerItem rows plus this view model, in display order. Async values
     * replace rows in place with set, so an observable list lets bound views see the change.
     */
    public ObservableList<Object> items;
    /**
     * Maps each row class to its layout: this class to the bind layout, and the other two through
     * their layout annotations.
     */
    public MultiTypeRegistry<Object> adapter;
    /**
     * Carries the device paired with a callback that writes fuel text into the fuel row. The
     * fragment observes it and produces that text. It is only set when every fuel input is
     * present.
     */
    private MutableLiveData<TaggedValue<Device, ItemConsumer<CharSequence>>> addressLiveData = new MutableLiveData<>();
    /**
     * Refreshed on every init call, even after the list is built, because string lookups in later
     * callbacks read it.
     */
    private Application application;
    /**
     * Formats dates, speeds, voltages, percentages and other numbers into display text for the
     * rows.
     */
    private DisplayFormatter repository;
    private Device device;

    /**
     * ViewModelProvider's default factory calls this no-argument constructor, so all per-device
     * setup waits for init.
     */
    public DeviceDetailViewModel() {
        repository = App.getComponent().getDisplayFormatter();
    }

    /**
     * Rows are recognised by their label string id, so no other row may use the fuel or address
     * label.
     */
    private static boolean isFuelItem(Object item) {
        return item instanceof DetailItem && ((DetailItem) item).labelRes == R.string.device_info_fuel;
    }

    /**
     * DetailItem fields are final, so the row is swapped for a new one rather than edited.
     */
    private void setFuelValue(int index, CharSequence value) {
        items.set(index, fuelItem(value));
    }

    private static boolean isAddressItem(Object item) {
        return item instanceof DetailItem && ((DetailItem) item).labelRes == R.string.details_name_6;
    }

    /**
     * The index is taken now, after dividers were inserted, and reused when the lookup completes,
     * so the list layout must not change in between. DeviceTypeUtil.useLandmark() chooses between
     * the landmark lookup and the address lookup.
     */
    private void loadAddress() {
        int index = CollectionUtils.findIndex(items, DeviceDetailViewModel::isAddressItem);
        LatLng latLng = device.getLatLng();

        (DeviceTypeUtil.useLandmark()
                ? MapBindingAdapter.resolveLandmark(application, latLng, device.getDeviceIdIfOnline())
                : MapBindingAdapter.resolveAddress(application, latLng, device.getDeviceIdIfOnline()))
                .subscribe(new ResultIsNullOnErrorSingleObserver<CharSequence>() {
            @Override
            public void onResult(CharSequence address) {
                // TextUtils.isEmpty also covers null, so a null or empty result shows the unknown
                // string instead of a blank row.
                items.set(index, addressItem(TextUtils.isEmpty(address) ? application.getString(R.string.unknown) : address));
            }
        });
    }

    /**
     * Publishes a fuel request only when the list has a fuel row and the device has a fuel
     * expression, a fuel total and extra info. Example: a device with a fuel expression but no
     * fuel total gets the empty fuel row from init but never a value.
     */
    private void loadFuelInfo(Device das) {
        String fuelExpr = das.getFuelExpr();
        Float fuelTotal = das.getFuelTotal();
        DeviceExtraInfo extraInfo = das.getExtraInfo();
        int index = CollectionUtils.findIndex(items, DeviceDetailViewModel::isFuelItem);
        if (index == -1 || fuelExpr == null || fuelTotal == null || extraInfo == null) {
            return;
        }

        // setValue must run on the main thread. The callback captures the index found above and
        // replaces that row whenever it is invoked.
        addressLiveData.setValue(new TaggedValue<>(das, fuel -> setFuelValue(index, fuel)));
    }

    /**
     * Exposed as read-only LiveData, so only this class posts requests.
     */
    public LiveData<TaggedValue<Device, ItemConsumer<CharSequence>>> getAddressData() {
        return addressLiveData;
    }

    // Puts a line divider after every item except the last one and the section dividers
    private void insertDividers(List<Object> result, DividerItem lineDivider, DividerItem innerDivider) {
        // Walks backwards so that inserting at i + 1 never shifts the items still to be visited.
        // Trace with [P, A, B, P, C], where P is the section divider: C is last and P is skipped,
        // and a line goes after B and after A, giving [P, A, L, B, L, P, C]. The comparison is by
        // identity because the same divider instance is reused for every section.
        for (int i = result.size() - 1; i >= 0; i--) {
            Object item = result.get(i);
            if (i == result.size() - 1 || item == innerDivider) continue;
            result.add(i + 1, lineDivider);
        }
    }

    private DetailItem addressItem(CharSequence address) {
        return new DetailItem(R.drawable.ico_details_site, R.string.details_name_6, address);
    }

    private DetailItem fuelItem(CharSequence address) {
        return new DetailItem(R.drawable.ico_details_fuel, R.string.device_info_fuel, address);
    }

    /**
     * Null counts as empty here, so a missing license plate or SIM shows the unknown string.
     */
    private String orUnknown(String text) {
        return TextUtils.isEmpty(text) ? application.getString(R.string.unknown) : text;
    }

    /**
     * Must be called before the list, adapter or deleting flag are used. Later calls only refresh
     * the application and return this without touching the rows.
     */
    public DeviceDetailViewModel init(Context context, Device das) {
        application = ViewUtilsKt.asApplication(context);
        if (loaded) return this;
        loaded = true;

        this.device = das;
        deleting = new ObservableBoolean(false);
        items = new ObservableArrayList<>();
        adapter = new MultiTypeRegistry<>()
                .register(DeviceDetailViewModel.class, R.layout.item_details_bind)
                .registerAnnotated(DetailItem.class)
                .registerAnnotated(DividerItem.class);

        // Section divider, whose 19 dp height is converted to pixels and truncated to an int. The
        // same instance is added several times, and insertDividers relies on that identity.
        DividerItem primaryDivider = new DividerItem(ContextCompat.getColor(context, R.color.black_p5), (int) DpUtil.dpToPx(context, 19.0F));
        // Thin line divider that insertDividers places between ordinary rows.
        DividerItem secondaryDivider = new DividerItem(ContextCompat.getColor(context, R.color.divide_default), context.getResources().getDimensionPixelSize(R.dimen.divide_line_height));

        items.add(primaryDivider);
        items.add(new DetailItem(R.drawable.ico_details_id, R.string.vehicle_name, das.getName()));
        items.add(new DetailItem(R.drawable.ico_details_imei, R.string.details_name_1, das.getDeviceId()));
        items.add(primaryDivider);
        // The status row joins the online or offline text and the ACC text with a comma and a
        // space.
        String status = context.getString(DeviceKt.isOnlineDevice(das) ? R.string.device_state_online : R.string.device_state_offline);
        String state = context.getString(das.getState().isAccOn() ? R.string.car_state_acc_on : R.string.car_state_acc_off);
        items.add(new DetailItem(R.drawable.ico_details_state, R.string.details_name_2, status + ", " + state));
        items.add(new DetailItem(R.drawable.ico_details_gpstime, R.string.details_name_3, repository.formatDateMinute(das.getEventTime())));
        items.add(new DetailItem(R.drawable.ico_details_calltime, R.string.details_name_4, repository.formatDateMinute(das.getReceiveTime())));
        items.add(new DetailItem(R.drawable.ico_details_speed, R.string.details_name_5, repository.formatSpeed(das.getSpeed())));
        // Placeholder text that stays until loadAddress replaces this row.
        items.add(addressItem(context.getString(R.string.address_loading)));
        items.add(primaryDivider);
        DeviceExtraInfo extraInfo = das.getExtraInfo();
        if (extraInfo != null) {
            // Row count before the extra-info rows, so the section gets a closing divider only if
            // it produced rows.
            int size = items.size();
            if (extraInfo.getExternalVoltage() != null) {
                items.add(new DetailItem(R.drawable.ico_details_external_voltage, R.string.device_info_external_voltage,
                        repository.formatVoltage(extraInfo.getExternalVoltage().floatValue())));
            }
            if (extraInfo.getBatteryVoltage() != null) {
                items.add(new DetailItem(R.drawable.ico_details_battery_voltage, R.string.device_info_battery_voltage,
                        repository.formatVoltage(extraInfo.getBatteryVoltage().floatValue())));
            }
            if (extraInfo.getSatelliteCount() != null) {
                items.add(new DetailItem(R.drawable.ico_details_satellite_number, R.string.device_info_satellite_number,
                        extraInfo.getSatelliteCount().toString()));
            }
            if (extraInfo.getSignalStrength() != null) {
                items.add(new DetailItem(R.drawable.ico_details_signal_strength, R.string.device_info_signal_strength,
                        extraInfo.getSignalStrength().toString()));
            }
            if (das.getFuelExpr() != null) {
                // Starts empty; the value arrives later through the fuel callback posted by
                // loadFuelInfo.
                items.add(fuelItem(""));
            }
            if (extraInfo.getTemperatures() != null) {
                items.add(new DetailItem(R.drawable.ico_details_temperatures, R.string.device_info_temperatures,
                        TextUtils.join(" ",
                                LazyIterable.wrap(extraInfo.getTemperatures()).map(this::temperatureItem)
                        )));
            }
            // parseIOStatus returns a raw Pair: the second element feeds the input row and the
            // first the output row. Each status becomes a styled label, and the labels are joined
            // with spaces.
            Pair ioStatuses = IOStatus.Companion.parseIOStatus(extraInfo.getIoStatus(), das.getIoStatusBitMappings());
            items.add(new DetailItem(R.drawable.ico_acc_status_on, R.string.details_io_input, ProgressBindingAdapter.join(" ",
                    CollectionUtils.map((Iterable) ioStatuses.getSecond(), IOStatus::buildStyledLabel))));
            items.add(new DetailItem(R.drawable.ico_acc_status_on, R.string.details_io_output, ProgressBindingAdapter.join(" ",
                    CollectionUtils.map((Iterable) ioStatuses.getFirst(), IOStatus::buildStyledLabel))));
            // Both IO rows above are added unconditionally, so whenever extra info exists this
            // section ends with a divider.
            if (items.size() > size) items.add(primaryDivider);
            DeviceExtraInfo.CanBus canbus = extraInfo.getCanBus();
            if (canbus != null) {
                // The CAN section gets its closing divider only when at least one CAN value was
                // present.
                int canbusStart = items.size();
                if (canbus.getBatteryPercent() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_battery_percent, R.string.device_info_can_battery_percent,
                            repository.formatPercent(canbus.getBatteryPercent().intValue())));
                }
                if (canbus.getEnduranceMileage() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_endurance_mileage, R.string.device_info_can_endurance_mileage,
                            repository.formatDistance(canbus.getEnduranceMileage().doubleValue())));
                }
                if (canbus.getFuelLevel() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_fuel_level, R.string.device_info_can_fuel_level,
                            repository.formatPercent(canbus.getFuelLevel().intValue())));
                }
                if (canbus.getRpm() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_rpm, R.string.device_info_can_rpm,
                            repository.formatRpm(canbus.getRpm().intValue())));
                }
                if (canbus.getFuelTotal() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_fuel_total, R.string.device_info_can_fuel_total,
                            repository.formatLiters(canbus.getFuelTotal().floatValue())));
                }
                if (canbus.getFuelRate() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_fuel_rate, R.string.device_info_can_fuel_rate,
                            repository.formatLitersPerHour(canbus.getFuelRate().floatValue())));
                }
                if (canbus.getMileage() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_mileage, R.string.device_info_can_mileage,
                            repository.formatDistance(canbus.getMileage().doubleValue())));
                }
                if (canbus.getEngineHours() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_eoh, R.string.device_info_can_eoh,
                            repository.formatHours(canbus.getEngineHours().intValue())));
                }
                if (canbus.getAmbientAirTemp() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_aat, R.string.device_info_can_aat,
                            repository.formatCelsius(canbus.getAmbientAirTemp().floatValue())));
                }
                if (canbus.getCoolantTemp() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_ect, R.string.device_info_can_ect,
                            repository.formatCelsius(canbus.getCoolantTemp().floatValue())));
                }
                if (canbus.getAcceleratorPercent() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_accelerator_pedaling_percent, R.string.device_info_can_accelerator_pedaling_percent,
                            repository.formatPercent(canbus.getAcceleratorPercent().intValue())));
                }
                if (canbus.getSpeed() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_speed_can, R.string.device_info_can_speed,
                            repository.formatSpeed(canbus.getSpeed().intValue())));
                }
                if (canbus.getUpdateTime() != null) {
                    items.add(new DetailItem(R.drawable.ico_details_update_time, R.string.device_info_can_update_time,
                            repository.formatDateMinute(canbus.getUpdateTime())));
                }
                if (items.size() > canbusStart) {
                    items.add(primaryDivider);
                }
            }
        }
        items.add(new DetailItem(R.drawable.ico_details_expire, R.string.details_name_7, repository.formatDateMinute(das.getExpireTime())));
        items.add(new DetailItem(R.drawable.ico_details_number, R.string.device_license_plate, orUnknown(das.getLicensePlate())));
        items.add(new DetailItem(R.drawable.ico_details_phone, R.string.details_name_9, orUnknown(das.getSim())));
        // The view model itself is the last row, drawn with the bind layout registered for this
        // class. Being last, it gets no line divider.
        items.add(this);
        // Must run before loadAddress and loadFuelInfo, because they look up row indices that
        // would shift if dividers were inserted later.
        insertDividers(items, secondaryDivider, primaryDivider);

        loadAddress();
        loadFuelInfo(device);
        return this;
    }

    /**
     * Formats one temperature as Celsius. The results for all temperatures are joined with spaces
     * into a single row.
     */
    private FormattedValue temperatureItem(DeviceExtraInfo.Temperature temperature) {
        return repository.formatCelsius(temperature.getValue());
    }

    /**
     * Only the positive button starts the unbind. The view is passed on so the success path has a
     * context for the toast and navigation.
     */
    public void confirmDelete(View view) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(R.string.are_you_delete)
                .setPositiveButton(R.string.ok, (dialog, which) -> deleteDevice(view, dialog, which))
                .create().show();
    }

    /**
     * Unbinds the current device by its id. The loading indicator keeps deleting true for the life
     * of the request, which shows the fragment's progress dialog. Failures go to the shared error
     * reporter.
     */
    private void deleteDevice(View v, DialogInterface dialogInterface, int i) {
        App.getComponent().getTgService()
                .unbindDevice(device.getDeviceId())
                .compose(RxErrorUtil.delayHalfSecond())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyLoadingIndicator(deleting))
                .subscribe(deviceId -> onDeleteSuccess(v, deviceId), ErrorMessages::reportAndShowError);
    }

    /**
     * Resets the repository's device tree before relaunching the main activity, so the next screen
     * starts from a reset tree.
     */
    private static void onDeleteSuccess(View v, String deviceId) {
        App.getComponent().getDevicesRepository().resetDeviceTree();
        LogUtil.showToastRes(v.getContext(), R.string.unbind_success);
        MainActivity.launch(v.getContext());
    }

    /**
     * registerAnnotated reads the layout id in this annotation to bind this row type.
     */
    @MultiTypeRegistry.LayoutId(R.layout.item_details)
    public static class DetailItem {
        public final int iconRes;
        public final int labelRes;
        public final CharSequence value;

        public DetailItem(int iconRes, int labelRes, CharSequence value) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.value = value;
        }

        /**
         * Flattens a FormattedValue into one string by joining its parts with a single space.
         */
        public DetailItem(int iconRes, int labelRes, FormattedValue value) {
            this(iconRes, labelRes, value.join(" "));
        }
    }
}
