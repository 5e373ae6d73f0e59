/*
 * Turns a nearby search given in degrees and metres into the sine and cosine terms that the stored
 * ph_location columns are matched against.
 */
package com.fentevik.motorcycle.data.db;

import io.reactivex.Single;

import java.util.List;

public abstract class LocalPoiDao {

    abstract protected Single<List<NearbyLocalPoi>> queryNearby(
            double sin_radians_lat, double cos_radians_lat,
            double sin_radians_lng, double cos_radians_lng,
            double cos_distance_radius,
            int limit);

    public Single<List<NearbyLocalPoi>> findNearby(double latitude, double longitude, double distance_meter, int limit) {
        //球面单位  圆锥半径：弧度cos(角度)  距离：弧度cos(角度)
        SinCosRadiansLatLng ll = new SinCosRadiansLatLng(latitude, longitude);
        // Arc angle in radians is metres divided by the mean Earth radius. For 10,000 m, r ≈
        // 0.0015696 and cos r ≈ 0.9999988, and a row is kept when its cosine is at least that.
        double r = distance_meter / 6.371009E06;
        double cos_distance_radius = Math.cos(r);
        return queryNearby(ll.sin_radians_lat, ll.cos_radians_lat, ll.sin_radians_lng, ll.cos_radians_lng, cos_distance_radius, limit);
    }
}
