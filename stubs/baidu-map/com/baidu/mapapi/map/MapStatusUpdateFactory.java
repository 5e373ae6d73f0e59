// Stand-in for the Baidu Map SDK's map.MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return status;
            }
        };
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(target, c.zoom, c.overlook, c.rotate);
            }
        };
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                return new MapStatus(target, zoom, c.overlook, c.rotate);
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom (3 to 21) at which they fit the map less the
     * paddings.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus c, int w, int h) {
                double west = Mercator.x(bounds.southwest.longitude), east = Mercator.x(bounds.northeast.longitude);
                double north = Mercator.y(bounds.northeast.latitude), south = Mercator.y(bounds.southwest.latitude);
                double fitW = Math.max(w - left - right, 1) / (256 * Math.max(east - west, 1e-9));
                double fitH = Math.max(h - top - bottom, 1) / (256 * Math.max(south - north, 1e-9));
                float zoom = (float) Math.max(3, Math.min(21, Math.log(Math.min(fitW, fitH)) / Math.log(2)));
                LatLng center = new LatLng(Mercator.lat((north + south) / 2), Mercator.lng((west + east) / 2));
                return new MapStatus(center, zoom, c.overlook, c.rotate);
            }
        };
    }
}
