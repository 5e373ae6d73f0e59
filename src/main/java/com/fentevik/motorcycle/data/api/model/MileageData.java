/*
 * Gson model for one mileage statistics row, read through IMileageData as a label, a date and two
 * numbers.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class MileageData implements IMileageData {
    @SerializedName("title") private String label;
    @SerializedName("mileage") private float value;
    @SerializedName("ts") private Date timestamp;
    /**
     * accDuration, the v0, v40 and v80 counts, and the start and end totals have no getters and
     * show up only in toString.
     */
    @SerializedName("timelong") private int accDuration;
    @SerializedName("ml") private float total;
    @SerializedName("v0") private int low;
    @SerializedName("v40") private int middle;
    @SerializedName("v80") private int high;
    @SerializedName("startml") private float startTotal;
    @SerializedName("endml") private float endTotal;

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Returns the ml field (total), not the mileage field, which getValue returns. Confusing the
     * two swaps the numbers a caller displays.
     */
    @Override
    public float getMileage() {
        return total;
    }

    @Override
    public Date getDate() {
        return timestamp;
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "MileageData{" +
                "label='" + label + '\'' +
                ", value=" + value +
                ", timestamp=" + timestamp +
                ", accDuration=" + accDuration +
                ", total=" + total +
                ", low=" + low +
                ", middle=" + middle +
                ", high=" + high +
                ", startTotal=" + startTotal +
                ", endTotal=" + endTotal +
                '}';
    }
}
