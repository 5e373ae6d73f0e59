/*
 * One recorded track point from a history query, mapped by Gson: position, speed, optional height
 * and azimuth, state, event and receive times, mileage and warning flags. The position is stored
 * as float lat and lng and converted to a WGS84 LatLng once, on the first getLatLng call.
 * pointCount is a transient count that callers set through setPointCount; it starts at 1 and never
 * comes from JSON.
 */
package com.fentevik.motorcycle.data.api.model;

import cn.selrora.maplib.LatLng;

import com.google.gson.annotations.SerializedName;

import com.fentevik.motorcycle.util.WarningFlags;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class JourneyHistoryResult {
    @SerializedName("id") private String Id;
    @SerializedName("devid") private String deviceId;
    /**
     * Near 113 degrees a float step is 2^-17, about 7.6e-6 degrees or under a metre, so any
     * further digits in the JSON are rounded away.
     */
    @SerializedName("lng") private float lng;
    @SerializedName("lat") private float lat;
    @SerializedName("speed") private int speed;
    /**
     * Boxed Integer so that a missing or null height or azimuth stays null instead of becoming 0.
     */
    @SerializedName("height") private Integer height;
    @SerializedName("azimuth") private Integer azimuth;
    @SerializedName("state") private int state;
    @SerializedName("eventtime") private Date eventTime;
    @SerializedName("receivetime") private Date receiveTime;
    @SerializedName("mileage") private double mileage;
    @SerializedName("warning") private WarningFlags warningFlags;

    /**
     * Gson skips transient fields by default. The class has an implicit no-argument constructor,
     * so the initializer runs and every parsed instance starts at 1.
     */
    private transient int pointCount = 1;

    private transient LatLng mLatLng;

    public Date getEventTime() {
        return eventTime;
    }

    public float getLat() {
        return lat;
    }

    /**
     * Caches the LatLng on the first call. lat and lng are widened from float to double before the
     * conversion.
     */
    public LatLng getLatLng() {
        if (mLatLng == null) {
            mLatLng = LatLng.fromWgs84(lat, lng);
        }
        return mLatLng;
    }

    public float getLng() {
        return lng;
    }

    public double getMileage() {
        return mileage;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getSpeed() {
        return speed;
    }

    public WarningFlags getWarningFlags() {
        return warningFlags;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * Includes mLatLng, which prints null until getLatLng has been called.
     */
    @Override
    public String toString() {
        return "JourneyHistoryResult{" +
                "Id='" + Id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", speed=" + speed +
                ", height=" + height +
                ", azimuth=" + azimuth +
                ", state=" + state +
                ", eventTime=" + eventTime +
                ", receiveTime=" + receiveTime +
                ", mileage=" + mileage +
                ", warningFlags=" + warningFlags +
                ", mLatLng=" + mLatLng +
                '}';
    }
}
