package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import w4.c_2;

/**
 * No constructor or setters. page and rows are Strings, not ints.
 */
public class JourneyParams implements Params {

    @c_2("page")
    private  String page;

    @c_2("rows")
    private  String rows;

    @c_2("devid")
    private  String deviceId;

    @c_2("starttime")
    private Date startTime;

    @c_2("endtime")
    private  Date endTime;

    /**
     * The label reads TripParams, not the class name.
     */
    @Override
    public String toString() {
        return "TripParams{" +
                "page='" + page + '\'' +
                ", rows='" + rows + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime +
                '}';
    }
}
