package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

/**
 * Shares the keys devid and time with CmdDownData. It has no constructor or accessors.
 */
public class CmdDownReplyData implements Params {

    @c_2("devid")
    private String devid;

    @c_2("time")
    private long time;
}
