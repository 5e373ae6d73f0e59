/*
 * Holds one recorded position fix: a timestamp, a name, latitude and longitude, a fix type and a
 * satellite count, all set once by the constructor and never changed, since there are no setters.
 * The Date is stored and returned as the very reference the caller passed in, so changing that
 * Date elsewhere changes this point's timestamp. toLatLng hands the stored latitude and longitude
 * to LatLng.fromWgs84.
 */
package app.location;

import cn.selrora.maplib.LatLng;

import java.util.Date;

public class TrackPoint {
    private Date timestamp;
    private String name;
    private double latitude;
    private double longitude;
    private int fixType;
    private int satellites;

    public TrackPoint(Date timestamp,
                      String name,
                      double latitude,
                      double longitude,
                      int fixType,
                      int satellites) {
        this.timestamp = timestamp;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fixType = fixType;
        this.satellites = satellites;
    }

    public int getFixType() {
        return fixType;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public LatLng toLatLng() {
        return LatLng.fromWgs84(latitude, longitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSatellites() {
        return satellites;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
