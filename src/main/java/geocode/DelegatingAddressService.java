/*
 * Forwards each reverse-geocoding lookup unchanged to the wrapped AddressService and returns that
 * service's Request, so cancelling it cancels the delegate's lookup.
 */
package geocode;

import cn.selrora.maplib.LatLng;

/** Hands each lookup to the platform's service. */
public class DelegatingAddressService implements AddressService {
    private final AddressService delegate;

    public DelegatingAddressService(AddressService delegate) {
        this.delegate = delegate;
    }

    @Override
    public Request searchPlaces(LatLng location, Callback callback) {
        return delegate.searchPlaces(location, callback);
    }
}
