/*
 * Converts a latitude and longitude in degrees to the sine and cosine of each in radians, the four
 * terms that are stored per row and bound into the nearby query.
 */
package com.fentevik.motorcycle.data.db;

public class SinCosRadiansLatLng {

    public static final String COL_SIN_RADIANS_LAT = "sin_radians_lat";
    public static final String COL_COS_RADIANS_LAT = "cos_radians_lat";
    public static final String COL_SIN_RADIANS_LNG = "sin_radians_lng";
    public static final String COL_COS_RADIANS_LNG = "cos_radians_lng";

    public final double sin_radians_lat;
    public final double cos_radians_lat;
    public final double sin_radians_lng;
    public final double cos_radians_lng;

    public SinCosRadiansLatLng(double latitude, double longitude) {
        // For latitude 90, sin is 1 and cos is about 6e-17 rather than exactly 0, because π/2
        // cannot be held exactly in a double.
        double radians_lat = Math.toRadians(latitude);
        double radians_lng = Math.toRadians(longitude);
        this.sin_radians_lat = Math.sin(radians_lat);
        this.cos_radians_lat = Math.cos(radians_lat);
        this.sin_radians_lng = Math.sin(radians_lng);
        this.cos_radians_lng = Math.cos(radians_lng);
    }
}
