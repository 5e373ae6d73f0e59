package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

public class CalendarDateParams implements Params {

    @c_2("devid")
    private String deviceId;
    @c_2("tz")
    private String timeZone;

    /**
     * Both values are stored unchecked. The time zone goes out as a plain string under tz.
     */
    public CalendarDateParams(String deviceId, String timeZone) {
        this.deviceId = deviceId;
        this.timeZone = timeZone;
    }
}
