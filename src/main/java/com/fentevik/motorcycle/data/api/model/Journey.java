/*
 * Trip summary mapped by Gson from JSON, with start and end addresses, times and coordinates, plus
 * distance and duration. It implements Serializable so it can be passed as a whole object.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Journey implements Serializable {
    @SerializedName("eaddr") private String endAddress;
    @SerializedName("etime") private Date endTime;
    /**
     * Read from the mileage key. getDistance returns it unchanged, with no unit conversion.
     */
    @SerializedName("mileage") private double distance;
    @SerializedName("saddr") private String startAddress;
    @SerializedName("stime") private Date startTime;
    /**
     * duration and both addresses have no getters and appear only in toString.
     */
    @SerializedName("timelong") private int duration;
    /**
     * Coordinates stay plain doubles, and no LatLng conversion is done in this class.
     */
    @SerializedName("slat") private double startLat;
    @SerializedName("slng") private double startLng;
    @SerializedName("elat") private double endLat;
    @SerializedName("elng") private double endLng;

    public double getDistance() {
        return distance;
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

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Output starts with Trip{ and lists every field, including those without getters.
     */
    @Override
    public String toString() {
        return "Trip{" +
                "endAddress='" + endAddress + '\'' +
                ", endTime=" + endTime +
                ", distance=" + distance +
                ", startAddress='" + startAddress + '\'' +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", startLat=" + startLat +
                ", startLng=" + startLng +
                ", endLat=" + endLat +
                ", endLng=" + endLng +
                '}';
    }
}
