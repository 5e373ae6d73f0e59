package geocode;

import java.util.List;

import app.model.DeviceItemModel;
import cn.selrora.maplib.LatLng;

/**
 * Looks up the places at a position. The callback gets the places, or null when the lookup failed.
 */
public interface AddressService {

    interface Callback {
        void onPlaces(List<DeviceItemModel> places);
    }

    interface Request {
        void cancel();
    }

    /** Starts a lookup of the places at location; the returned request cancels it. */
    Request searchPlaces(LatLng location, Callback callback);
}
