/*
 * Helpers for android.location.Address. One copies the parts of a Baidu reverse-geocode address
 * component into a new Address. The others keep a distance in meters in the Address extras bundle
 * under a fixed key. setDistance creates the extras when needed, while getDistance only reads
 * them, so it also works on an Address that never had extras.
 */
package maputil;

import android.location.Address;
import android.os.Bundle;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.Locale;

import app.util2.BundleUtils;

/**
 * Address扩展方法
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GeoAddressUtils {

    /**
     * 将百度地图{@code AddressComponent}转换为Android {@code Address}对象
     * <p>以下属性将被转换: </p>
     * <ul>
     * <li>{@link ReverseGeoCodeResult.AddressComponent#countryName}</li>
     * <li>{@link ReverseGeoCodeResult.AddressComponent#countryCode}</li>
     * <li>{@link ReverseGeoCodeResult.AddressComponent#province}</li>
     * <li>{@link ReverseGeoCodeResult.AddressComponent#city}</li>
     * <li>{@link ReverseGeoCodeResult.AddressComponent#district}</li>
     * <li>{@link ReverseGeoCodeResult.AddressComponent#street}</li>
     * <li>{@link ReverseGeoCodeResult.AddressComponent#streetNumber}</li>
     * </ul>
     */
    public static Address toAddress(ReverseGeoCodeResult.AddressComponent addressComponent) {
        // The locale comes from the device default, not from the geocode result.
        final Address address = new Address(Locale.getDefault());
        address.setCountryName(addressComponent.countryName);
        // countryCode goes through String.valueOf, so it is stored as text in the Address.
        address.setCountryCode(String.valueOf(addressComponent.countryCode));
        address.setAdminArea(addressComponent.province);
        address.setLocality(addressComponent.city);
        address.setSubLocality(addressComponent.district);
        address.setThoroughfare(addressComponent.street);
        address.setSubThoroughfare(addressComponent.streetNumber);
        return address;
    }

    private static Bundle getOrCreateExtras(Address address) {
        Bundle extras = address.getExtras();
        if (extras == null) {
            // The bundle is read back after setExtras so that writes go into the bundle the
            // Address actually keeps, not the local one.
            address.setExtras(new Bundle());
            extras = address.getExtras();
        }
        return extras;
    }

    /**
     * 距离, 仅当通过{@link #setDistance(Address, double)}设置后有效, 否则为0
     */
    public static double getDistance(Address address) {
        // Reads without creating extras, so calling it never changes the Address.
        return BundleUtils.getValueOrDefault(address.getExtras(),
                "cn.selrora.maplib.distance", 0D);
    }

    // Writes into the given Address in place and returns that same object for chaining, e.g.
    // setDistance(toAddress(c), 120.5).
    public static Address setDistance(Address address, double meters) {
        getOrCreateExtras(address).putDouble(
                "cn.selrora.maplib.distance", meters);
        return address;
    }
}
