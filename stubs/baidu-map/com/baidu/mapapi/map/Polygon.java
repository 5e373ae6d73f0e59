// Stand-in for the Baidu Map SDK's map.Polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {
    private final List<LatLng> points;

    Polygon(List<Overlay> owner, PolygonOptions o) {
        super(owner, o);
        points = o.points;
    }
}
