// Stand-in for the Baidu Map SDK's map.MapStatusUpdate: a change of the map status, applied by the stand-in map.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    MapStatusUpdate() {
    }

    abstract MapStatus apply(MapStatus current, int width, int height);
}
