/*
 * Reverse-geocodes a position through the tracking server's TgService call on an IO thread and
 * hands the answer to the callback on the main thread. The returned Request disposes the Rx
 * subscription, so a cancelled lookup no longer reaches the callback.
 */
package geocode;

import android.location.Address;

import com.fentevik.motorcycle.App;

import java.util.Collections;
import java.util.Locale;

import app.model.DeviceItemModel;
import app.util.AppUtils;
import cn.selrora.maplib.LatLng;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the tracking server to reverse-geocode the position (TgService.reverseGeocode), in the
 * position's own coordinate system; the answer is one place holding the address text.
 */
public class ServerAddressService implements AddressService {

    @Override
    public Request searchPlaces(LatLng location, Callback callback) {
        // Lower-casing the coordinate type name with Locale.ROOT keeps the sent value the same
        // whatever the device locale is.
        Disposable call = App.getComponent().getTgService()
                .reverseGeocode(location.getLat(), location.getLng(),
                        location.getCoordType().name().toLowerCase(Locale.ROOT), AppUtils.getLanguage(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Address address = new Address(Locale.getDefault());
                    address.setAddressLine(0, result.getAddress());
                    callback.onPlaces(Collections.singletonList(new DeviceItemModel(address)));
                }, error -> callback.onPlaces(null));
        // Disposing the subscription stops a result or error that arrives later from being
        // delivered.
        return call::dispose;
    }
}
