package com.fentevik.motorcycle.data.api.model;

import w4.c_2;

/**
 * Model for one advertising entry. Each field is filled from the key in its c_2 annotation. Only
 * the image URL, link URL, show time and title have getters.
 */
public class AdvertisingInfo {
    @c_2("id")
    private String id;
    @c_2("name")
    private String name;
    @c_2("gid")
    private String gid;
    @c_2("cid")
    private int cid;
    @c_2("locate")
    private int locate;
    @c_2("imgurl")
    private String imgurl;
    @c_2("title")
    private String title;
    @c_2("subtitle")
    private String subtitle;
    @c_2("remark")
    private String remark;
    @c_2("showtime")
    private int showtime;
    @c_2("effduration")
    private int effduration;
    @c_2("ctime")
    private long ctime;
    @c_2("efftime")
    private long efftime;
    @c_2("linkurl")
    private String linkurl;
    @c_2("lang")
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
