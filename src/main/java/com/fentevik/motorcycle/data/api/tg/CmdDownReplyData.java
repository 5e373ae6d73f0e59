/*
 * Request body pairing a device id with a long time value, with no constructor or accessors.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class CmdDownReplyData implements Params {

    @SerializedName("devid")
    private String devid;

    @SerializedName("time")
    private long time;
}
