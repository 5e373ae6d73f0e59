// Stand-in for the Google Maps SDK's model.Polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Shape {
    private List<LatLng> points;
    private int color;

    /**
     * Public here; the SDK makes polylines only through GoogleMap.addPolyline.
     */
    public Polyline(List<Object> owner, PolylineOptions o) {
        super(owner, o.zIndex, o.visible);
        points = new ArrayList<>(o.points);
        color = o.color;
    }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public void setColor(int color) { this.color = color; }
}
