package com.fentevik.motorcycle.data.api.model;

import w4.c_2;

/**
 * Stream addresses for one channel, read from the keys chn, http and rtmp.
 */
public class CarVideoUri {
    @c_2("chn")
    private int channelId;
    @c_2("http")
    private String httpUrl;
    @c_2("rtmp")
    private String rtmpUrl;

    public int getChannelId() {
        return channelId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }
}
