/*
 * Spherical-earth geometry on LatLng points: great-circle distance by the haversine formula, the
 * initial bearing between two points, and the point reached from an anchor by a distance and a
 * bearing. Distance and bearing first convert the second point to the first point's coordinate
 * type, so mixed inputs are compared in one system. offsetLatLng returns its point in the anchor's
 * type. Private helpers work in radians; public methods take and return degrees.
 */
package maputil;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import cn.selrora.maplib.LatLng;

public class GeoMath {

    // 由haversine值求圆心角(弧度)
    static double haversineAngle(double h) {
        // Inverts the haversine: h = sin²(θ/2) gives θ = 2·asin(√h). For example, h = 0.25 gives
        // 2·asin(0.5) = π/3.
        return asin(sqrt(h)) * 2D;
    }

    private static double greatCircleAngle(double lat1, double lon1, double lat2, double lon2) {
        return haversineAngle(haversineSum(lat1, lat2, lon1 - lon2));
    }

    /**
     * sin²(θ/2) with θ in radians; θ = π gives 1.
     */
    static double haversine(double theta) {
        double st2 = sin(theta * .5);
        return st2 * st2;
    }

    static double haversineSum(double lat1, double lat2, double dlong) {
        // Haversine of the central angle: hav(Δlat) + cos(lat1)·cos(lat2)·hav(Δlon), all in
        // radians.
        return haversine(lat1 - lat2)
                + haversine(dlong) * cos(lat1) * cos(lat2);
    }

    //求a 对 b 的非负取模
    private static double mod(double a, double b) {
        // Java's % keeps the sign of a, so b is added and % is applied again: mod(-10, 360) = (-10
        // + 360) % 360 = 350.
        return (a % b + b) % b;
    }

    // 将value折回到[min, max)区间
    private static double wrapInRange(double value, double min, double max) {
        if (value >= min && value < max) {
            return value;
        } else {
            // Shifts the range so min becomes 0, wraps by the range width, then shifts back:
            // wrapInRange(190, -180, 180) = mod(370, 360) - 180 = -170.
            return (mod(value - min, max - min) + min);
        }
    }

    /**
     * 两点间的圆心角(弧度)
     */
    static double angularDistance(LatLng p1, LatLng p2) {
        return greatCircleAngle(Math.toRadians(p1.latitude), Math.toRadians(p1.longitude),
                Math.toRadians(p2.latitude), Math.toRadians(p2.longitude));
    }

    /**
     * 计算两点之间的距离米数
     */
    public static double distanceMeters(LatLng p1, LatLng p2) {
        // The central angle in radians times this constant gives meters; 0.001 rad gives about
        // 6371 m.
        return angularDistance(p1, p2.toCoordType(p1.getCoordType()))
                * 6.371009E006D;
    }

    public static double bearing(LatLng p1, LatLng p2) {
        p2 = p2.toCoordType(p1.getCoordType());
        double lat1 = toRadians(p1.getLat());
        double lon1 = toRadians(p1.getLng());
        double lat2 = toRadians(p2.getLat());
        double lon2 = toRadians(p2.getLng());
        double dLng = lon2 - lon1;
        double y = sin(dLng) * cos(lat2);
        double x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng);
        // atan2 returns a value in [-π, π], so the degrees fall in [-180, 180]. The wrap maps
        // exactly 180 to -180. The result is 0 toward north and positive when the target lies
        // east.
        return wrapInRange(toDegrees(atan2(y, x)), -180D, 180D);
    }

    /**
     * 根据距离和方位角, 计算出偏移点的经纬度
     *
     * @param meters        与anchor的距离(米)
     * @param bearingDegree 方位角(度), 以正北为0
     */
    public static LatLng offsetLatLng(LatLng anchor, double meters, double bearingDegree) {
        // Dividing meters by the same constant used in distanceMeters gives radians; 1000 m gives
        // about 1.57e-4 rad.
        double distance = meters / 6.371009E6; // 偏移的角距离(弧度)
        double radNorth = Math.toRadians(bearingDegree);
        double lat = Math.toRadians(anchor.getLat()); // 源点纬度弧度
        double lng = Math.toRadians(anchor.getLng()); // 源点经度弧度
        double dDistance = distance;

        double d2 = Math.cos(dDistance);
        double d3 = Math.sin(dDistance);
        double d4 = Math.sin(lat);
        double d5 = d3 * Math.cos(lat);
        // d6 is the sine of the destination latitude: sin(lat)·cos(d) +
        // cos(lat)·sin(d)·cos(bearing).
        double d6 = d2 * d4 + d5 * Math.cos(radNorth);
        // d7 is the longitude change: atan2(sin(bearing)·sin(d)·cos(lat), cos(d) − sin(lat)·d6).
        double d7 = Math.atan2(d5 * Math.sin(radNorth), d2 - d4 * d6);

        //转换为以度为单位的经纬度
        lat = Math.asin(d6);
        lng = lng + d7;
        lat = Math.toDegrees(lat);
        lng = Math.toDegrees(lng);
        return LatLng.from(anchor.getCoordType(), lat, lng);
    }
}
