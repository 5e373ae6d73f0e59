package com.fentevik.motorcycle.data.api.tg;

import java.io.Serializable;

import w4.c_2;

public class CmdDownData implements Params, Serializable {

    @c_2("protocol")
    private String protocol;

    @c_2("devid")
    private String devid;

    @c_2("command")
    private String command;

    /**
     * requestId goes out under the key time.
     */
    @c_2("time")
    private long requestId;
}
