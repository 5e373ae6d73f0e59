// Stand-in for the Baidu Map SDK's utils.CoordinateConverter: converts GPS (WGS84) or COMMON (GCJ02)
// coordinates to BD09LL, with the app's own conversion (cn.selrora.maplib.LatLng).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        cn.selrora.maplib.LatLng.CoordType type = from == CoordType.GPS
                ? cn.selrora.maplib.LatLng.CoordType.WGS84 : cn.selrora.maplib.LatLng.CoordType.GCJ02;
        return cn.selrora.maplib.LatLng.from(type, coord).toBaidu(cn.selrora.maplib.LatLng.CoordType.BD09);
    }
}
