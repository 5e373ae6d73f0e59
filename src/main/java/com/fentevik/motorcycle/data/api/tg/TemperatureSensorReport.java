/*
 * A dated reading of four temperature sensors parsed from JSON, read by index through
 * getTemperature or its alias getSensorValue.
 */
package com.fentevik.motorcycle.data.api.tg;

import app.report.DatedReportItem;

import support.ErrorUtil;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class TemperatureSensorReport implements DatedReportItem, ErrorUtil.Callback
{
    /**
     * Matches the four index cases 0 to 3 handled in getTemperature.
     */
    public static final int TEMPERATURE_SIZE = 4;

    @SerializedName("temp")
    private float temperature0;
    @SerializedName("temp1")
    private float temperature1;
    @SerializedName("temp2")
    private float temperature2;
    @SerializedName("temp3")
    private float temperature3;
    @SerializedName("eventtime")
    private Date time;

    @Override
    public Date getStartTime()
    {
        return time;
    }

    public float getTemperature(int index)
    {
        switch (index) {
            case 0:
                return temperature0;
            case 1:
                return temperature1;
            case 2:
                return temperature2;
            case 3:
                return temperature3;
        }
        // Any index outside 0 to TEMPERATURE_SIZE - 1 reaches this throw; for example, 4 or -1.
        throw new IllegalArgumentException();
    }

    /**
     * Returns the same value as getTemperature under the same index rules.
     */
    public float getSensorValue(int index)
    {
        return getTemperature(index);
    }
}
