/*
 * Holds one video channel number with its HTTP and RTMP stream addresses; getters cover only the
 * channel and the RTMP address.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class CarVideoUri {
    @SerializedName("chn")
    private int channelId;
    @SerializedName("http")
    private String httpUrl;
    @SerializedName("rtmp")
    private String rtmpUrl;

    public int getChannelId() {
        return channelId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }
}
