package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model for one advertising entry. Each field is filled from the key in its SerializedName annotation. Only
 * the image URL, link URL, show time and title have getters.
 */
public class AdvertisingInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("gid")
    private String gid;
    @SerializedName("cid")
    private int cid;
    @SerializedName("locate")
    private int locate;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("remark")
    private String remark;
    @SerializedName("showtime")
    private int showtime;
    @SerializedName("effduration")
    private int effduration;
    @SerializedName("ctime")
    private long ctime;
    @SerializedName("efftime")
    private long efftime;
    @SerializedName("linkurl")
    private String linkurl;
    @SerializedName("lang")
    private String lang;

    public String getImgUrl() {
        return imgurl;
    }

    public String getLinkUrl() {
        return linkurl;
    }

    public int getShowTime() {
        return showtime;
    }

    public String getTitle() {
        return title;
    }

}
