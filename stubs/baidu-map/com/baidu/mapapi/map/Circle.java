// Stand-in for the Baidu Map SDK's map.Circle.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Circle extends Overlay {
    private final LatLng center;
    private final int radius;

    Circle(List<Overlay> owner, CircleOptions o) {
        super(owner, o);
        center = o.center;
        radius = o.radius;
    }
}
