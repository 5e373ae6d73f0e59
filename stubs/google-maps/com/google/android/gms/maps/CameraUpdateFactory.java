// Stand-in for the Google Maps SDK's CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                return new CameraPosition(latLng, zoom, c.tilt, c.bearing);
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit the map less the padding.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h) {
                double west = Mercator.x(bounds.southwest.longitude);
                double east = Mercator.x(bounds.northeast.longitude);
                if (east < west) east += 1;
                double north = Mercator.y(bounds.northeast.latitude);
                double south = Mercator.y(bounds.southwest.latitude);
                // A map with no size yet still gets a one-pixel fit here; the SDK instead throws
                // IllegalStateException for a zero-size map with this update.
                double fitW = Math.max(w - 2 * padding, 1) / (256 * Math.max(east - west, 1e-9));
                double fitH = Math.max(h - 2 * padding, 1) / (256 * Math.max(south - north, 1e-9));
                float zoom = (float) Math.max(2, Math.min(21, Math.log(Math.min(fitW, fitH)) / Math.log(2)));
                LatLng center = Mercator.at(((west + east) / 2) % 1, (north + south) / 2);
                return new CameraPosition(center, zoom, c.tilt, c.bearing);
            }
        };
    }
}
