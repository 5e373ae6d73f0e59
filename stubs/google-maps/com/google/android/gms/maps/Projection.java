// Stand-in for the Google Maps SDK's Projection: screen pixels of a point for the stand-in map's camera and size.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double world = Mercator.worldPx(camera.zoom);
        double dx = (Mercator.x(location.longitude) - Mercator.x(camera.target.longitude)) * world;
        double dy = (Mercator.y(location.latitude) - Mercator.y(camera.target.latitude)) * world;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }
}
