/*
 * Pairs a place with the cosine of its angular distance from the search point, and converts that
 * pair to metres or to an Address.
 */
package com.fentevik.motorcycle.data.db;

import android.location.Address;

import java.util.Locale;

import maputil.GeoAddressUtils;

public class NearbyLocalPoi {

    private final LocalPoi poi;
    public final double cos_distance_r;

    public NearbyLocalPoi(LocalPoi poi, double cos_distance_r) {
        this.poi = poi;
        this.cos_distance_r = cos_distance_r;
    }

    public double getDistance() {
        // Inverts the query's cosine: acos gives radians, and multiplying by the mean Earth radius
        // gives metres, so cos 0.9999988 gives about 10,000 m.
        return Math.acos(cos_distance_r) * 6.371009E06;
    }

    public LocalPoi getPoi() {
        return poi;
    }

    public Address toAddress() {
        Address address = new Address(Locale.ENGLISH);
        address.setCountryCode(poi.getCountry());
        address.setAdminArea(poi.getName3());
        address.setLocality(poi.getName2());
        address.setThoroughfare(poi.getName());
        GeoAddressUtils.setDistance(address, getDistance());
        return address;
    }
}
