/*
 * Gson-mapped set of title, device id, license and image URL strings, with no constructor or
 * accessors.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class EditUserInfo implements Params {

    @SerializedName("title")
    private String name;

    @SerializedName("devid")
    private String devid;

    @SerializedName("license")
    private String license;

    @SerializedName("imgurl")
    private String imgurl;
}
