// Stand-in part of the Google Maps SDK: Web Mercator pixel maths for the stand-in's camera and projection
// (256 px world at zoom 0). Not a class of the SDK's API.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class Mercator {
    private Mercator() {
    }

    /** x and y of the point as fractions of the world width, 0..1. */
    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    static double worldPx(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static LatLng at(double x, double y) {
        return new LatLng(lat(y), lng(x));
    }
}
