// Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (Baidu map search SDK, not on Maven Central).
package com.baidu.mapapi.search.geocode;

/**
 * A reverse geocoding result; only its address component, which maputil.GeoAddressUtils reads.
 */
public class ReverseGeoCodeResult {

    /**
     * The parts of an address, from country down to street number.
     */
    public static class AddressComponent {
        public String countryName;
        public int countryCode;
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }
}
