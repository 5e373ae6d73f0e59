/*
 * Holds the raw reply string of a command, read by Gson from "reply".
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class CmdDownInfo {

    /**
     * 回包数据
     */
    @SerializedName("reply")
    private String reply;

}
