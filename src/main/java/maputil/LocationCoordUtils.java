/*
 * Keeps a coordinate-type tag in an android.location.Location's extras bundle, so a Location
 * records which system its latitude and longitude use; it also reads a satellite count from the
 * same bundle. A Location with no tag counts as WGS84. toCoordType2 compares the tag with the
 * target and returns a copy, converted only when the types differ.
 */
package maputil;

import android.location.Location;
import android.os.Bundle;

import cn.selrora.maplib.LatLng;

import app.util2.BundleUtils;

public class LocationCoordUtils {

    private static Bundle getOrCreateExtras(Location location) {
        Bundle extras = location.getExtras();
        if (extras == null) {
            // The bundle is read back after setExtras so the put goes into the bundle the Location
            // actually keeps.
            location.setExtras(new Bundle());
            extras = location.getExtras();
        }
        return extras;
    }

    public static LatLng.CoordType getCoordType(Location location) {
        return BundleUtils.getValueOrDefault(location.getExtras(),
                "cn.selrora.maplib.coord_type",
                LatLng.CoordType.WGS84);
    }

    public static int getSatellites(Location location) {
        return BundleUtils.getValueOrDefault(location.getExtras(),
                "cn.selrora.maplib.satellites", 0);
    }

    public static Location toCoordType2(Location location, LatLng.CoordType coordType) {
        // Copying first means the input Location is never changed, even when no conversion is
        // needed.
        Location other = new Location(location);
        if (getCoordType(other) != coordType) {
            LatLng latLng = toLatLng(location).toCoordType(coordType);
            // The tag is written only on the copy, after the coordinates were read from the
            // original.
            setCoordType(other, coordType);
            other.setLatitude(latLng.getLat());
            other.setLongitude(latLng.getLng());
        }
        return other;

    }

    /**
     * 取出location的经纬度
     */
    public static LatLng toLatLng(Location location) {
        LatLng.CoordType coordType = getCoordType(location);
        return new LatLng(coordType,
                location.getLatitude(),
                location.getLongitude());
    }

    public static Location setCoordType(Location location, LatLng.CoordType coordType) {
        getOrCreateExtras(location).putSerializable(
                "cn.selrora.maplib.coord_type", coordType);
        return location;
    }
}
