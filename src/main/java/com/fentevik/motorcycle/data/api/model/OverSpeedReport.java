/*
 * Gson model for one overspeed event: start and end time and position, the maxspeed and limitspeed
 * values, and a duration.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OverSpeedReport {
    /**
     * deviceId has no getter, and the coordinates are returned as raw doubles with no LatLng
     * conversion, unlike ParkingReport.
     */
    @SerializedName("devid") private String deviceId;
    @SerializedName("slat") private double startLat;
    @SerializedName("slng") private double startLng;
    @SerializedName("stime") private Date startTime;
    @SerializedName("elat") private double endLat;
    @SerializedName("elng") private double endLng;
    @SerializedName("etime") private Date endTime;
    /**
     * Both speeds are ints as parsed. For example, maxspeed 92 with limitspeed 80 is 12 over the
     * limit.
     */
    @SerializedName("maxspeed") private int maxSpeed;
    @SerializedName("limitspeed") private int limitSpeed;
    @SerializedName("duration") private int duration;

    public int getDuration() {
        return duration;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public Date getEndTime() {
        return endTime;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public Date getStartTime() {
        return startTime;
    }
}
