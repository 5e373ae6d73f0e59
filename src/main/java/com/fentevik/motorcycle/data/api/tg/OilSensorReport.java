/*
 * A dated oil reading parsed from JSON: eventtime gives the report's start time, and oil gives the
 * value, which stays 0 when the field is absent.
 */
package com.fentevik.motorcycle.data.api.tg;

import app.report.DatedReportItem;

import support.ErrorUtil;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class OilSensorReport implements DatedReportItem, ErrorUtil.Callback
{
    @SerializedName("eventtime")
    private Date time;
    @SerializedName("oil")
    private int value = 0;

    @Override
    public Date getStartTime()
    {
        return time;
    }

    public int getValue()
    {
        return value;
    }
}
