/*
 * Carries a command reply read by Gson. The request id comes from the "time" key, and only the
 * reply has a getter.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 命令回复
 */
public class CmdReply {

    @SerializedName("time")
    private int requestId;

    /**
     * 设备编号
     */
    @SerializedName("devid")
    private String deviceId;

    /**
     * 回复数据
     */
    @SerializedName("reply")
    private String reply;

    public String getReply() {
        return reply;
    }

}
