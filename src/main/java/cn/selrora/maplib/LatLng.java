package cn.selrora.maplib;

/**
 * A latitude and longitude in degrees, tagged with the coordinate system they are given in.
 */
public class LatLng {

    public enum CoordType {
        WGS84
    }

    public final double latitude;
    public final double longitude;
    private final CoordType coordType;

    public LatLng(CoordType coordType, double latitude, double longitude) {
        this.coordType = coordType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LatLng from(CoordType coordType, double latitude, double longitude) {
        return new LatLng(coordType, latitude, longitude);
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
     * This point in the given system; no conversion between systems is written yet.
     */
    public LatLng toCoordType(CoordType type) {
        if (type != coordType) {
            throw new IllegalArgumentException("no conversion from " + coordType + " to " + type);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng that = (LatLng) o;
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
}
