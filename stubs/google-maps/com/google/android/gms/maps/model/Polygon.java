// Stand-in for the Google Maps SDK's model.Polygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon extends Shape {
    private final List<LatLng> points;

    /**
     * Public here; the SDK makes polygons only through GoogleMap.addPolygon.
     */
    public Polygon(List<Object> owner, PolygonOptions o) {
        super(owner, o.zIndex, o.visible);
        points = new ArrayList<>(o.points);
    }

    public List<LatLng> getPoints() { return points; }

}
