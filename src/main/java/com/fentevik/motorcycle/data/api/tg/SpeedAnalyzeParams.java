package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import annotation.ParamKey;

/**
 * Has no constructor, so all fields keep their defaults.
 */
@Deprecated
public class SpeedAnalyzeParams implements Params
{
    @ParamKey("devid")
    private String deviceId;
    @ParamKey("starttime")
    private Date startTime;
    @ParamKey("endtime")
    private Date endTime;
}
