/*
 * Request parameters naming a device and a time-zone string, sent as devid and tz, for a calendar
 * date query.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class CalendarDateParams implements Params {

    @SerializedName("devid")
    private String deviceId;
    @SerializedName("tz")
    private String timeZone;

    public CalendarDateParams(String deviceId, String timeZone) {
        this.deviceId = deviceId;
        this.timeZone = timeZone;
    }
}
