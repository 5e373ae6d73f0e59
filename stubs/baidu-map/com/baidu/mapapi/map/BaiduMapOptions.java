// Stand-in for the Baidu Map SDK's map.BaiduMapOptions (the start status and map type are used; gesture
// flags kept).
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    MapStatus mapStatus;
    int mapType = BaiduMap.MAP_TYPE_NORMAL;
    boolean rotateGestures = true, scrollGestures = true, overlookingGestures = true, zoomGestures = true;
    boolean zoomControls = true, compass = true;

    public BaiduMapOptions mapStatus(MapStatus status) { mapStatus = status; return this; }
    public BaiduMapOptions mapType(int type) { mapType = type; return this; }
    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; return this; }
    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; return this; }
    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) { overlookingGestures = enabled; return this; }
    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { zoomControls = enabled; return this; }
    public BaiduMapOptions compassEnabled(boolean enabled) { compass = enabled; return this; }
}
