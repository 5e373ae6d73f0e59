// Stand-in for the Baidu Map SDK's map.Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    private List<LatLng> points;
    private int color;

    Polyline(List<Overlay> owner, PolylineOptions o) {
        super(owner, o);
        points = o.points;
        color = o.color;
    }

    /**
     * Only stores the colour; the SDK redraws the line.
     */
    public void setColor(int color) { this.color = color; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
}
