/*
 * Checks GCJ02 and BD09 conversions in both directions against fixed expected coordinates, and
 * that a point outside China keeps its numbers when converted to BD09.
 */
package cn.selrora.maplib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LatLngTest {

    @Test
    public void baiduCoordinatesConvertInChinaOnly() {
        LatLng bd = LatLng.from(LatLng.CoordType.GCJ02, 39.915, 116.404).toCoordType(LatLng.CoordType.BD09);
        assertEquals(39.92133699351021, bd.latitude, 1e-7);
        assertEquals(116.41036949371029, bd.longitude, 1e-7);
        LatLng gcj = LatLng.from(LatLng.CoordType.BD09, 39.915, 116.404).toCoordType(LatLng.CoordType.GCJ02);
        assertEquals(39.90865673957631, gcj.latitude, 1e-7);
        assertEquals(116.39762729119315, gcj.longitude, 1e-7);

        LatLng paris = LatLng.fromWgs84(48.8584, 2.2945).toCoordType(LatLng.CoordType.BD09);
        // Paris in BD09 equals a BD09 point with the same latitude and longitude, so no shift was
        // applied.
        assertEquals(LatLng.from(LatLng.CoordType.BD09, 48.8584, 2.2945), paris);
    }
}
