/*
 * Exposes one tracked device to data-bound views as formatted text (state flags, times,
 * temperatures, name) plus a growing trail of positions. The constructor watches the device field,
 * and every device update asks the parent TraceViewModel to resolve an address into the address
 * field. The parent's polling later calls updateFrom with freshly built items, which replaces the
 * device and appends its position. The create factory picks the Gackram subclass when
 * DeviceTypeUtil.isGeckoRAM is set.
 */
package com.fentevik.motorcycle.ui.trace;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceExtraInfo;
import com.fentevik.motorcycle.databinding.MapBindingAdapter;

import app.util.DeviceTypeUtil;
import app.util.FormattedValue;
import app.util.RxErrorUtil;

import app.util2.LazyIterable;

import logging.LogForest;

import java.util.concurrent.TimeUnit;

public class TraceItemViewModel extends BaseObservable {
    public final ObservableField<Device> device;
    public final ObservableList<LatLng> locations;
    public final ObservableField<CharSequence> address;
    private TraceViewModel parent;
    protected Context context;
    private final String deviceName;
    /**
     * Callback for the address binding adapter. It writes the loading placeholder or the resolved
     * address into the text view through the current_address format string.
     */
    public final MapBindingAdapter.AddressDisplayCallback addressBinder = new MapBindingAdapter.AddressDisplayCallback() {
        @Override
        public void showLoading(TextView textView, LatLng origin, LatLng cached) {
            // The loading text is skipped when a cached address exists, so the cached text stays
            // on screen while a new lookup runs.
            if (cached == null) {
                Context context = textView.getContext();
                textView.setText(context.getString(R.string.current_address, context.getString(R.string.address_loading)));
            }
        }

        @Override
        public void showAddress(TextView textView, CharSequence address) {
            Context context = textView.getContext();
            textView.setText(context.getString(R.string.current_address,
                    TextUtils.isEmpty(address) ? context.getString(R.string.unknown) : address));
        }
    };

    public TraceItemViewModel(Context context, Device device, boolean withLocation, TraceViewModel parent) {
        this.parent = parent;
        this.context = context;
        this.deviceName = device.getName();
        this.device = new ObservableField<>(device);
        this.locations = new ObservableArrayList<>();
        // Items created with withLocation start their trail with the device's current position.
        // Otherwise the trail stays empty until the first updateFrom.
        if (withLocation)
            this.locations.add(device.getLatLng());
        this.address = new ObservableField<>("");
        // Each value of the device field is delivered on the main-thread scheduler to
        // onDeviceUpdated. This includes the initial device when the `true` flag makes the helper
        // emit it.
        RxErrorUtil.observeFieldWith(this.device, true)
                .debounce(0, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceUpdated);
    }

    /**
     * Chooses the subclass from a global type flag. TraceViewModel uses this for both its first
     * item and every polled item.
     */
    public static TraceItemViewModel create(Context context, Device device, boolean withLocation, TraceViewModel parent) {
        return DeviceTypeUtil.isGeckoRAM
                ? new GackramTraceItemViewModel(context, device, withLocation, parent)
                : new TraceItemViewModel(context, device, withLocation, parent)
                ;
    }

    private static FormattedValue formatTemperature(DeviceExtraInfo.Temperature t) {
        return App.getComponent().getDisplayFormatter().formatCelsius(t.getValue());
    }

    private void onDeviceUpdated(Device device) {
        // Passes address::set as the consumer, so whatever the parent's info observer resolves for
        // this device lands in this item's address field.
        parent.postInfo(device, address::set);
    }

    public CharSequence getAccStateText() {
        return context.getString(device.get().getState().hasFlag1() ? R.string.car_state_acc_on : R.string.car_state_acc_off);
    }

    private static String getUpdateStateMessage() {
        return "updateState: " + ("isHasState=false");
    }

    public String getDeviceId() {
        return device.get().getDeviceId();
    }

    public CharSequence getTimeText() {
        return context.getString(R.string.trace_time, App.getComponent().getDisplayFormatter().formatShortDateTime(device.get().getEventTime()));
    }

    public CharSequence getGpsStateText() {
        return context.getString(device.get().getState().hasFlag2() ? R.string.car_state_gps_on : R.string.car_state_gps_off);
    }

    public CharSequence getLocationText() {
        return device.get().getName();
    }

    public CharSequence getCommunicationTimeText() {
        return context.getString(R.string.communication_time_show,
                App.getComponent().getDisplayFormatter().formatShortDateTime(device.get().getReceiveTime()));
    }

    @Override
    public String toString() {
        return "TraceItemViewModel{" +
                "deviceId=" + getDeviceId() +
                '}';
    }

    public CharSequence getTemperatureText() {
        DeviceExtraInfo temperature = device.get().getExtraInfo();
        // Returns an empty string when the device has no extra info or no temperature list.
        // Otherwise it formats each reading in Celsius and joins them with single spaces.
        if (temperature == null || temperature.getTemperatures() == null) {
            return "";
        }
        return TextUtils.join(" ", LazyIterable.wrap(temperature.getTemperatures()).map(TraceItemViewModel::formatTemperature));
    }

    public void updateFrom(TraceItemViewModel clone) {
        Device newDevice = clone.device.get();
        // A clone whose device has no state is ignored apart from a lazy log line. In that case
        // the current device and trail stay as they were, and accepted updates add one point to
        // locations each time.
        if (newDevice.hasState()) {
            device.set(newDevice);
            locations.add(newDevice.getLatLng());
        } else {
            LogForest.instance.logLazy("TraceItemViewModel", null, 5, () -> getUpdateStateMessage());
        }
    }
}
