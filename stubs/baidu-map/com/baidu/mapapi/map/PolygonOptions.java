// Stand-in for the Baidu Map SDK's map.PolygonOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    List<LatLng> points;
    int fillColor;
    Stroke stroke;

    public PolygonOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }
    /**
     * Polygon never reads fillColor or stroke; the SDK fills and outlines the shape with them.
     */
    public PolygonOptions fillColor(int color) { fillColor = color; return this; }
    public PolygonOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }
    public PolygonOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolygonOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolygonOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay create(List<Overlay> owner) {
        return new Polygon(owner, this);
    }
}
