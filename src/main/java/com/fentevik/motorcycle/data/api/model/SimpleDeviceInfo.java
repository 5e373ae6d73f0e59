package com.fentevik.motorcycle.data.api.model;

import w4.c_2;

/**
 * Has no constructor, getters or setters, so its private fields can only be reached reflectively.
 */
public class SimpleDeviceInfo {

    @c_2("devid")
    private String deviceId;
    @c_2("carid")
    private String carId;
    @c_2("title")
    private String deviceName;
    @c_2("license")
    private String licensePlate;
    @c_2("slave")
    private int slave;

}
