// Stand-in for the Baidu Map SDK's map.PolylineOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int color, width;

    public PolylineOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    /**
     * Polyline never reads this width, while the SDK draws the line that wide.
     */
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay create(List<Overlay> owner) {
        return new Polyline(owner, this);
    }
}
