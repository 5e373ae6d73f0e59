/*
 * An immutable point tagged with its coordinate system, converted on demand by toCoordType. Every
 * conversion passes through GCJ02: a WGS84 or BD09 point is first brought to GCJ02 and then turned
 * into the target, so WGS84 to BD09 takes two steps. toBaidu and toGoogle convert first and then
 * hand the bare numbers to each map SDK's own LatLng type. Points cross components as parcels,
 * with the system stored as the enum ordinal.
 */
package cn.selrora.maplib;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import maputil.LocationCoordUtils;

/**
 * A latitude and longitude in degrees, tagged with the coordinate system they are given in.
 * Converting between systems changes the numbers only inside China; elsewhere they stay as given.
 */
public class LatLng implements Parcelable {

    /**
     * The ordinal is parcelled (MapOptions, LocationClientOptions): keep the order.
     */
    public enum CoordType {
        WGS84, GCJ02, BD09
    }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public final double latitude;
    public final double longitude;
    /**
     * Compared in equals, so the same numbers tagged with two different systems are never equal.
     */
    private final CoordType coordType;

    public LatLng(CoordType coordType, double latitude, double longitude) {
        this.coordType = coordType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LatLng from(CoordType coordType, double latitude, double longitude) {
        return new LatLng(coordType, latitude, longitude);
    }

    public static LatLng from(CoordType coordType, com.baidu.mapapi.model.LatLng latLng) {
        return new LatLng(coordType, latLng.latitude, latLng.longitude);
    }

    public static LatLng from(CoordType coordType, com.google.android.gms.maps.model.LatLng latLng) {
        return new LatLng(coordType, latLng.latitude, latLng.longitude);
    }

    public static LatLng from(Location location) {
        return LocationCoordUtils.toLatLng(location);
    }

    public static LatLng fromWgs84(double latitude, double longitude) {
        return new LatLng(CoordType.WGS84, latitude, longitude);
    }

    public double getLat() {
        return latitude;
    }

    public double getLng() {
        return longitude;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    /**
     * This point in the given system.
     */
    public LatLng toCoordType(CoordType type) {
        if (type == coordType) {
            // Same system: this object itself is returned.
            return this;
        }
        if (outOfChina(latitude, longitude)) {
            // Outside the box the numbers are kept and only the tag changes.
            return new LatLng(type, latitude, longitude);
        }
        // Each helper takes and returns {latitude, longitude} in that order.
        double[] p = {latitude, longitude};
        // Step one brings the source to GCJ02; a GCJ02 source skips it.
        if (coordType == CoordType.WGS84) {
            p = wgs84ToGcj02(p);
        } else if (coordType == CoordType.BD09) {
            p = bd09ToGcj02(p);
        }
        // Step two turns GCJ02 into the target; a GCJ02 target skips it.
        if (type == CoordType.WGS84) {
            p = gcj02ToWgs84(p);
        } else if (type == CoordType.BD09) {
            p = gcj02ToBd09(p);
        }
        return new LatLng(type, p[0], p[1]);
    }

    public com.baidu.mapapi.model.LatLng toBaidu(CoordType type) {
        LatLng p = toCoordType(type);
        return new com.baidu.mapapi.model.LatLng(p.latitude, p.longitude);
    }

    public com.google.android.gms.maps.model.LatLng toGoogle(CoordType type) {
        LatLng p = toCoordType(type);
        return new com.google.android.gms.maps.model.LatLng(p.latitude, p.longitude);
    }

    private static boolean outOfChina(double lat, double lng) {
        // A point is out when it lies west, east, south or north of this box; for example lat
        // 48.85, lng 2.35 is out because its longitude is below 72.004.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double[] wgs84ToGcj02(double[] p) {
        // The offset polynomials are evaluated around lng 105, lat 35, so x and y are degrees away
        // from that point.
        double x = p[1] - 105.0, y = p[0] - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + wave(x, 6.0, 2.0) + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + wave(x, 6.0, 2.0) + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = p[0] / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // The raw offsets are rescaled into degrees using A, EE and the latitude; dLng is divided
        // by cos(radLat), so the same raw offset becomes more degrees of longitude further north.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{p[0] + dLat, p[1] + dLng};
    }

    private static double wave(double x, double f1, double f2) {
        // Two sines of x at frequencies f1 and f2, each with amplitude 20, scaled by 2/3.
        return (20.0 * Math.sin(f1 * x * Math.PI) + 20.0 * Math.sin(f2 * x * Math.PI)) * 2.0 / 3.0;
    }

    /**
     * The inverse by a few steps of fixed-point refinement (well under a metre).
     */
    private static double[] gcj02ToWgs84(double[] g) {
        // Cloned so the caller's array stays as it is while w is refined.
        double[] w = g.clone();
        for (int i = 0; i < 4; i++) {
            // Each pass runs the forward transform on the guess and subtracts the overshoot from
            // the target g, and the guess moves closer to the true input each time.
            double[] f = wgs84ToGcj02(w);
            w[0] -= f[0] - g[0];
            w[1] -= f[1] - g[1];
        }
        return w;
    }

    private static double[] gcj02ToBd09(double[] p) {
        double x = p[1], y = p[0];
        // Works in polar form around the origin: the radius and angle get small position-dependent
        // nudges, then the point is shifted by 0.006 in latitude and 0.0065 in longitude.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] bd09ToGcj02(double[] p) {
        // Undoes gcj02ToBd09 in reverse order: the shift comes off first, then the nudges with
        // opposite signs. The nudges are computed from the shifted point, so a round trip comes
        // close to the start but not exactly back.
        double x = p[1] - 0.0065, y = p[0] - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng that = (LatLng) o;
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches the
        // boxed doubles Objects.hash uses, so equal points hash alike.
        return coordType == that.coordType
                && Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(coordType, latitude, longitude);
    }

    @Override
    public String toString() {
        return "LatLng(" + coordType + ", " + latitude + ", " + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: ordinal, latitude,
        // longitude.
        dest.writeInt(coordType.ordinal());
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the reads follow the write
            // order.
            return new LatLng(CoordType.values()[in.readInt()], in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
