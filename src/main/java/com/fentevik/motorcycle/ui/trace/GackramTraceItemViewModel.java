/*
 * Supplies the text shown in a trace item for devices of the Gackram type, on top of the base
 * trace item. fetchAddress looks up nearby places around a device position and stores the first
 * result in addressInfo. The distance and nearest-landmark getters read that field, and they fall
 * back to the "unknown" string until a result has arrived. Speed, status and time come straight
 * from the observed device.
 */
package com.fentevik.motorcycle.ui.trace;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.text.style.StyleSpan;

import androidx.databinding.ObservableField;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.rx.ResultIsNullOnErrorSingleObserver;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.databinding.MapBindingAdapter;
import com.fentevik.motorcycle.ui.base.MapFactory;

import app.util.LogUtil;
import app.util.MapPlaces;
import app.util.RxErrorUtil;
import app.util2.SpannableBuilder;


import app.model.DeviceItemModel;

import maputil.GeoAddressUtils;
import maputil.GeoMath;

public class GackramTraceItemViewModel extends TraceItemViewModel {
    /**
     * Holds the nearest place found by fetchAddress. It stays null until a lookup delivers a
     * result, and each getter checks it before use.
     */
    public final ObservableField<DeviceItemModel> addressInfo = new ObservableField<>(null);
    private SingleDisposableContainer disposables = new SingleDisposableContainer();

    @Override
    public CharSequence getTimeText() {

        // Overrides the base time text to use a Gackram-specific format string around the same
        // short date-time of the event.
        return context.getString(R.string.f_trace_event_time_4_geckram,
                App.getComponent().getDisplayFormatter().formatShortDateTime(device.get().getEventTime())
        );
    }

    public GackramTraceItemViewModel(Context context, Device device, boolean withLocation, TraceViewModel parent) {
        super(context, device, withLocation, parent);
    }

    // Maps a bearing in [-180, 180] degrees to one of eight compass points
    public static String getCompassDirection(LatLng o1, LatLng o2) {
        double bearing = GeoMath.bearing(o1, o2);
        String direction = "";
        // Exact boundaries give cardinal points, and both -180 and 180 give S. For example, 45
        // gives NE, -135 gives SW and exactly -90 gives W. Any value outside [-180, 180] falls
        // through to the exception.
        if (bearing == -180) {
            direction = "S";
        } else if (bearing < -90) {
            direction = "SW";
        } else if (bearing == -90) {
            direction = "W";
        } else if (bearing < 0) {
            direction = "NW";
        } else if (bearing == 0) {
            direction = "N";
        } else if (bearing < 90) {
            direction = "NE";
        } else if (bearing == 90) {
            direction = "E";
        } else if (bearing < 180) {
            direction = "SE";
        } else if (bearing == 180) {
            direction = "S";
        } else {
            throw new IllegalStateException("heading should [-180, 180]");
        }
        return direction;
    }

    public CharSequence getDistanceText() {
        if (addressInfo.get() == null) {
            return context.getString(R.string.unknown);
        }
        // The distance is read from the Address held by the landmark, not from the device
        // position.
        double distance = GeoAddressUtils.getDistance(addressInfo.get().getAddress());
        LogUtil.logInfo("GackramTraceItemViewModel", "distance: %s", distance);
        // At 50 or less, the text says the device is close to the landmark. At 120.4, the value
        // rounds to 120 and is formatted with its parts joined by a space. The direction is then
        // taken from the landmark position toward the device position.
        if (distance <= 50) {
            return context.getString(R.string.poi_distance_close_to);
        } else {
            String number = App.getComponent().getDisplayFormatter().formatDistance(Math.round(distance)).join(" ");
            return context.getString(
                    R.string.poi_distance_f, number, getCompassDirection(addressInfo.get().getLatLng(), device.get().getLatLng())
            );
        }
    }

    public CharSequence getNearestLandmarkText() {
        SpannableBuilder sb = new SpannableBuilder();
        sb.append(context.getString(R.string.nearest_landmark));
        if (addressInfo.get() != null) {
            Address address = addressInfo.get().getAddress();
            // Builds four lines under the heading: the street in bold, the locality, and the admin
            // area followed by the country code.
            sb.append("\n").appendWithSpans(address.getThoroughfare(), new StyleSpan(Typeface.BOLD));
            sb.append("\n").append(address.getLocality());
            sb.append("\n").append(address.getAdminArea());
            sb.append(", ").append(address.getCountryCode());
        } else {
            sb.append("\n").append(context.getString(R.string.unknown));
        }

        return sb.build();
    }

    public CharSequence getSpeedText() {
        return context.getString(
                R.string.f_speed, App.getComponent().getDisplayFormatter().formatSpeed(device.get().getSpeed()).toString()
        );
    }

    public CharSequence getStatusText() {
        return context.getString(R.string.f_status, MapBindingAdapter.getStateLabel(device.get()));
    }

    public int fetchAddress(Device device) {
        // Takes the first element of the nearby-place search around the given device's position.
        // It registers the request with this item's disposables container and stores the result in
        // addressInfo. Views bound to that field then re-read the distance and landmark text.
        MapPlaces.searchNearbyPlaces(MapFactory.getFallbackTracker(), device.getLatLng())
                .compose(RxErrorUtil.firstElementTransformer())
                .compose(RxErrorUtil.disposePrevSingle(disposables))
                .subscribe(
                        new ResultIsNullOnErrorSingleObserver<DeviceItemModel>() {
                            @Override
                            public void onResult(DeviceItemModel topItemModel) {
                                addressInfo.set(topItemModel);
                            }
                        }
                );
        return 0;
    }
}
