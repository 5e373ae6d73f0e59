package com.fentevik.motorcycle.data.api.model;

import w4.c_2;

/**
 * A work date paired with mileage. Mileage stays a string and has no getter.
 */
public class CalendarDate {

    @c_2("workdate")
    private String workDate;//日期
    @c_2("mileage")
    private String mileage;

    public String getWorkDate() {
        return workDate;
    }
}
