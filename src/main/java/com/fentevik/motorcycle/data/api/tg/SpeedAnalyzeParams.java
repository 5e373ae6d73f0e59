/*
 * Deprecated request body naming a device and a time window, serialized as devid, starttime and
 * endtime.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class SpeedAnalyzeParams implements Params
{
    @SerializedName("devid")
    private String deviceId;
    @SerializedName("starttime")
    private Date startTime;
    @SerializedName("endtime")
    private Date endTime;
}
