/*
 * An immutable latitude/longitude rectangle in one coordinate type, held as its southwest and
 * northeast corners. A west longitude greater than the east one marks a box that crosses the 180°
 * meridian. The Builder converts each included point to its own type and widens the latitude span
 * by min/max. It widens the longitude span toward whichever side needs the smaller step.
 * fromLatLngs only feeds every point to a Builder. center and isLongitudeBetween both handle the
 * crossing case.
 */
package maputil;

import cn.selrora.maplib.LatLng;

import java.util.Arrays;

import app.util2.Assertions;

/**
 * 由西南角和东北角确定的矩形经纬度区域。
 *
 */
@SuppressWarnings("WeakerAccess")
public final class LatLngBounds2 {
    public final LatLng southwest;
    public final LatLng northeast;
    /**
     * Taken from southwest in the constructor and used for the center point.
     */
    private final LatLng.CoordType coordType;

    /**
     * 构造矩形区域。 一般调用{@link LatLngBounds2.Builder}创建，不要调用此方法
     *
     * @param southwest 西南角的经纬度，坐标类型必须与 {@link LatLngBounds2#northeast} 相同
     * @param northeast 东北角的经纬度，坐标类型必须与 {@link LatLngBounds2#southwest} 相同
     */
    public LatLngBounds2(LatLng southwest, LatLng northeast) {
        Assertions.check(southwest.getCoordType() == northeast.getCoordType(),
                "southwest和northest的coorType必须相同");
        this.coordType = southwest.getCoordType();
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * 创建包含所有点的矩形区域。
     * <p>注意：东西范围取两经度之间跨度短的弧。</p>
     *
     * @param coordType 坐标类型
     * @param points    所有点
     * @return 返回包含所有{@code points}的矩形区域
     */
    public static LatLngBounds2 fromLatLngs(
            LatLng.CoordType coordType, Iterable<LatLng> points) {
        Builder builder = new Builder(coordType);
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    /**
     * 判断经度是否在西、东经度之间，注意: {@code west > east}时东西边界将跨越180度经线
     *
     * @param west      西经度
     * @param east      东经度
     * @param longitude 待判断的经度
     */
    public static boolean isLongitudeBetween(double west, double east, double longitude) {
        if (west <= east) {
            return west <= longitude && longitude <= east;
        } else {
            // For a crossing span, a longitude is inside if it is east of west or west of east.
            // With west 170 and east -170, 180 and -175 are inside but 0 is not.
            return west <= longitude || longitude <= east;
        }
    }

    /**
     * 返回这个矩形区域的中心点
     */
    public final LatLng center() {
        double cLat = (southwest.latitude + northeast.latitude) / 2;
        double neLon = northeast.longitude;
        double swLon = southwest.longitude;
        // A crossing box is unrolled by adding 360 to the east edge. For sw 170 and ne -170, ne
        // becomes 190 and the center longitude is 180.
        if (swLon > neLon) {
            neLon += 360;
        }
        double cLon = (neLon + swLon) / 2;
        return new LatLng(coordType, cLat, cLon);
    }

    /**
     * 判断此区域是否合法
     *
     * @return {@code northeast}不比{@code southwest}偏南, 且所有经纬度都不是NaN或无穷时返回true
     */
    public boolean isValid() {
        // Written as !(ne < sw), so a NaN latitude passes this first test and is then rejected by
        // the NaN checks. Longitudes are not ordered, because west > east is a legal crossing box.
        return !(northeast.latitude < southwest.latitude)
                && !Double.isNaN(southwest.latitude)
                && !Double.isInfinite(southwest.latitude)
                && !Double.isNaN(southwest.longitude)
                && !Double.isInfinite(southwest.longitude)
                && !Double.isNaN(northeast.latitude)
                && !Double.isInfinite(northeast.latitude)
                && !Double.isNaN(northeast.longitude)
                && !Double.isInfinite(northeast.longitude);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LatLngBounds2)) return false;
        LatLngBounds2 that = (LatLngBounds2) other;
        // Two bounds are equal when both corners are equal. hashCode hashes the same two corners,
        // so the two methods stay consistent.
        return !(
                !this.southwest.equals(that.southwest)
                        || !northeast.equals(that.northeast)
        );
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{southwest, northeast});
    }

    @Override
    public String toString() {
        return "LatLngBounds{" +
                "southwest=" + southwest +
                ", northeast=" + northeast +
                '}';
    }

    /**
     * 矩形区域的构建器。新经度超出范围时向较近的一侧扩展, 东西范围可跨越180°经线
     */
    public static final class Builder {
        private LatLng.CoordType coordType;
        /**
         * The latitudes start at opposite infinities, so the first point's latitude sets both.
         */
        private double minLat = Double.POSITIVE_INFINITY;
        private double maxLat = Double.NEGATIVE_INFINITY;
        // 西、东经度，空时为Double.Nan
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder(LatLng.CoordType coordType) {
            this.coordType = coordType;
        }

        private static double longitudeDistance(double west, double east) {
            // Degrees travelled eastward from the second argument to reach the first, in [0, 360)
            // for longitudes in [-180, 180]; longitudeDistance(10, 30) = 340.
            return (west - east + 360D) % 360D;
        }

        public LatLngBounds2 build() {
            // With no points included, this passes infinite latitudes and NaN longitudes to
            // LatLng.from.
            return new LatLngBounds2(LatLng.from(coordType, minLat, west),
                    LatLng.from(coordType, maxLat, east));
        }

        public Builder include(LatLng latLng) {
            // Each point is converted first, so every edge uses the builder's coordinate type.
            latLng = latLng.toCoordType(coordType);
            minLat = Math.min(minLat, latLng.getLat());
            maxLat = Math.max(maxLat, latLng.getLat());
            double longitude = latLng.getLng();
            if (isEmpty()) {
                west = longitude;
                east = longitude;
            } else {
                // A longitude already inside the span leaves it unchanged. Otherwise the cheaper
                // extension wins, and a tie moves the east edge. Example: west 170, east 175,
                // longitude -170. Moving west costs (170+170+360)%360 = 340 and moving east costs
                // (-170-175+360)%360 = 15, so east becomes -170 and the box crosses 180.
                if (!LatLngBounds2.isLongitudeBetween(west, east, longitude)) {
                    if (longitudeDistance(west, longitude) < longitudeDistance(longitude, east)) {
                        west = longitude;
                    } else {
                        east = longitude;
                    }
                }
            }
            return this;
        }

        public boolean isEmpty() {
            // west stays NaN only until the first include, because both edges are then set
            // together.
            return Double.isNaN(west);
        }
    }


}
