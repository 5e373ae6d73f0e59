// Stand-in for the Baidu Map SDK's search.geocode.ReverseGeoCodeResult (only the address parts the app reads).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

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
