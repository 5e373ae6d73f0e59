// Stand-in for the Google Maps SDK's model.Circle.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle extends Shape {
    private final LatLng center;
    private final double radius;

    /**
     * Public here; the SDK makes circles only through GoogleMap.addCircle.
     */
    public Circle(List<Object> owner, CircleOptions o) {
        super(owner, o.zIndex, o.visible);
        center = o.center;
        radius = o.radius;
    }

    public LatLng getCenter() { return center; }

    public double getRadius() { return radius; }

}
