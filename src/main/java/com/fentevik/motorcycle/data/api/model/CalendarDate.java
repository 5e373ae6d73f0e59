/*
 * Holds one work date string and its mileage string as Gson reads them; only the date has a
 * getter.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class CalendarDate {

    @SerializedName("workdate")
    private String workDate;//日期
    @SerializedName("mileage")
    private String mileage;

    public String getWorkDate() {
        return workDate;
    }
}
