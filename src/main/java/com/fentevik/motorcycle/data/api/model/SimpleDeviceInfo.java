/*
 * Gson-mapped device summary holding ids, a title, a licence plate and a slave value. It declares
 * no accessors, so only reflection can reach the fields.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class SimpleDeviceInfo {

    @SerializedName("devid")
    private String deviceId;
    @SerializedName("carid")
    private String carId;
    @SerializedName("title")
    private String deviceName;
    @SerializedName("license")
    private String licensePlate;
    @SerializedName("slave")
    private int slave;

}
