/*
 * Converts latitude/longitude pairs from GPS or "common" coordinates with the Baidu SDK converter.
 * Each thread lazily gets its own converter for each source type. A call stores the point on the
 * converter and then converts it, so one shared instance could mix points from different threads.
 */
package maputil;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class CoordConverters {

    /**
     * The source type is fixed when the converter is created; only the point changes on each call.
     */
    private static ThreadLocal<CoordinateConverter> gpsConverter =
            new ThreadLocal<CoordinateConverter>() {
                @Override
                protected CoordinateConverter initialValue() {
                    return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS);
                }
            };
    private static ThreadLocal<CoordinateConverter> commonConverter =
            new ThreadLocal<CoordinateConverter>() {
                @Override
                protected CoordinateConverter initialValue() {
                    return new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON);
                }
            };

    public static LatLng convertFromCommon(double latitude, double longitude) {
        // coord() stores the point on this thread's converter, and convert() returns the converted
        // LatLng.
        return commonConverter.get().coord(new LatLng(latitude, longitude)).convert();
    }

    public static LatLng convertFromGps(double latitude, double longitude) {
        return gpsConverter.get().coord(new LatLng(latitude, longitude)).convert();
    }
}
