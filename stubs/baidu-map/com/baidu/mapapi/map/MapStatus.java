// Stand-in for the Baidu Map SDK's map.MapStatus (where the map looks) and its Builder.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;
    public final float rotate;

    MapStatus(LatLng target, float zoom, float overlook, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.rotate = rotate;
    }

    /**
     * The SDK's Builder can also set overlook and rotate, but here both are always 0.
     */
    public static final class Builder {
        private LatLng target = new LatLng(39.914935, 116.403119);
        private float zoom = 12;

        public Builder target(LatLng target) { this.target = target; return this; }
        public Builder zoom(float zoom) { this.zoom = zoom; return this; }

        public MapStatus build() {
            return new MapStatus(target, zoom, 0, 0);
        }
    }
}
