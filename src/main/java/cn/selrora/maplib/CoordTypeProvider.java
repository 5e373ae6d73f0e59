package cn.selrora.maplib;

/**
 * Tells the coordinate system in which positions are given to, and read from, a map or panorama.
 */
public interface CoordTypeProvider {
    LatLng.CoordType coordType();
}
