package com.fentevik.motorcycle.data.api.model;

import w4.c_2;

/**
 * 命令回复
 */
public class CmdReply {

    /**
     * requestId is filled from the key "time", not from an id key.
     */
    @c_2("time")
    private int requestId;

    /**
     * 设备编号
     */
    @c_2("devid")
    private String deviceId;

    /**
     * 回复数据
     */
    @c_2("reply")
    private String reply;

    public String getReply() {
        return reply;
    }

}
