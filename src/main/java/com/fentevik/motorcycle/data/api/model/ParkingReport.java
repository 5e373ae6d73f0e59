/*
 * Gson model for one parking record: device, start and end time, state, duration and a single
 * WGS84 location.
 */
package com.fentevik.motorcycle.data.api.model;

import cn.selrora.maplib.LatLng;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ParkingReport {
    @SerializedName("devid") private String deviceId;
    @SerializedName("stime") private Date startTime;
    @SerializedName("etime") private Date endTime;
    @SerializedName("state") private int state;
    @SerializedName("duration") private int duration;
    @SerializedName("lat") private double lat;
    @SerializedName("lng") private double lng;

    public int getDuration() {
        return duration;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Builds a fresh LatLng on each call. A missing lat or lng keeps the default 0.
     */
    public LatLng getLatLng() {
        return LatLng.fromWgs84(lat, lng);
    }

    public Date getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }
}
