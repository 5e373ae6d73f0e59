// Stand-in for the Baidu Map SDK's map.Projection: screen pixels of a point and back, for the stand-in map's
// status and size.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    /**
     * The status's rotate and overlook are ignored, so points are placed as on a flat, north-up
     * map, unlike the SDK, which projects the map as it is drawn.
     */
    public Point toScreenLocation(LatLng location) {
        double world = Mercator.worldPx(status.zoom);
        double dx = (Mercator.x(location.longitude) - Mercator.x(status.target.longitude)) * world;
        double dy = (Mercator.y(location.latitude) - Mercator.y(status.target.latitude)) * world;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = Mercator.worldPx(status.zoom);
        double x = Mercator.x(status.target.longitude) + (point.x - width / 2.0) / world;
        double y = Mercator.y(status.target.latitude) + (point.y - height / 2.0) / world;
        return new LatLng(Mercator.lat(y), Mercator.lng(x));
    }
}
