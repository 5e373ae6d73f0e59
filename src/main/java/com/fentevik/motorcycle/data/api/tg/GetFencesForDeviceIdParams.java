package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

public class GetFencesForDeviceIdParams implements Params{

    /**
     * Final, so the device id is fixed at construction.
     */
    @c_2("devid")
    private final String deviceId;

    public GetFencesForDeviceIdParams(String deviceId) {
        this.deviceId = deviceId;
    }
}
