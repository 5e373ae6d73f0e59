/*
 * Request body for a device's report between startTime and endTime; cursorTime goes out as
 * cursortime and limit as rows.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ReportParams implements Params
{
    @SerializedName("devid")
    private String deviceId;
    @SerializedName("starttime")
    private Date startTime;
    @SerializedName("endtime")
    private Date endTime;
    @SerializedName("cursortime")
    private Date cursorTime;
    @SerializedName("rows")
    private int limit;

    public ReportParams(String deviceId, Date startTime, Date endTime, Date cursorTime, int limit)
    {
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cursorTime = cursorTime;
        this.limit = limit;
    }
}
