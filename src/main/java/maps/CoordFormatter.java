/*
 * Converts a coordinate to the requested type and writes it as "lat,lng", such as "39.9,116.4"; a
 * null coordinate gives an empty string.
 */
package maps;

import cn.selrora.maplib.LatLng;

public final class CoordFormatter {
    public static String formatCoords(LatLng latLng, LatLng.CoordType coordType) {
        if (latLng == null) {
            return "";
        }
        LatLng converted = latLng.toCoordType(coordType);
        StringBuilder sb = new StringBuilder();
        sb.append(converted.getLat());
        sb.append(",");
        sb.append(converted.getLng());
        return sb.toString();
    }
}
