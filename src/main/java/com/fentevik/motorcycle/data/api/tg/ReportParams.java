package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import annotation.ParamKey;

/**
 * Report query for one device in a time range; limit is sent under the key "rows".
 */
public class ReportParams implements Params
{
    @ParamKey("devid")
    private String deviceId;
    @ParamKey("starttime")
    private Date startTime;
    @ParamKey("endtime")
    private Date endTime;
    @ParamKey("cursortime")
    private Date cursorTime;
    @ParamKey("rows")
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
