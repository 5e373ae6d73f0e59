/*
 * Immutable request body asking for the fences of one device, sent under the key devid.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class GetFencesForDeviceIdParams implements Params{

    @SerializedName("devid")
    private final String deviceId;

    public GetFencesForDeviceIdParams(String deviceId) {
        this.deviceId = deviceId;
    }
}
