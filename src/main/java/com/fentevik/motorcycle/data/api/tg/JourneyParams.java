/*
 * Paged journey query holding page and rows as strings, plus a device id and a time range. No
 * constructor or setters are declared, so only reflection such as Gson can fill the fields.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class JourneyParams implements Params {

    @SerializedName("page")
    private  String page;

    @SerializedName("rows")
    private  String rows;

    @SerializedName("devid")
    private  String deviceId;

    @SerializedName("starttime")
    private Date startTime;

    @SerializedName("endtime")
    private  Date endTime;

    /**
     * The output is labelled TripParams, so log lines from this class show that name instead of
     * JourneyParams.
     */
    @Override
    public String toString() {
        return "TripParams{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime +
                '}';
    }
}
