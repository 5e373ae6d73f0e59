/*
 * Gson-mapped device record with title, device id and image URL fields, and no constructor or
 * accessors.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class BindingDevice implements Params{

    @SerializedName("title")
    private String name;
    @SerializedName("devid")
    private String devid;
    @SerializedName("imgurl")
    private String type;
}
