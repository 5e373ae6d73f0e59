/*
 * Holds one alarm type label and its count, read by Gson from "alarm_type" and "alarm_count". As a
 * PieData slice, its label is the type string and its value is the count widened to float.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class AlarmData implements PieData {
    public static final int TYPE_UNKNOWN = -1;

    @SerializedName("alarm_type")
    private String type;
    @SerializedName("alarm_count")
    private int count;

    @Override
    public String getLabel() {
        return type;
    }

    public int getCount() {
        return count;
    }

    @Override
    public float getValue() {
        return getCount();
    }

    @Override
    public String toString() {
        return "AlarmData{" +
                "count=" + count +
                ", type='" + type + '\'' +
                '}';
    }
}
