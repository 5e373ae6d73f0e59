/*
 * Serializable request body that sends a command string to a device under a named protocol, with a
 * long value under the key time.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CmdDownData implements Params, Serializable {

    @SerializedName("protocol")
    private String protocol;

    @SerializedName("devid")
    private String devid;

    @SerializedName("command")
    private String command;

    @SerializedName("time")
    private long requestId;
}
