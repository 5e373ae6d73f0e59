package com.fentevik.motorcycle.data.api.model;

import java.util.Date;

import w4.c_2;

public class UserData {

    @c_2("url")
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getJpushAlias() {
        return jpushAlias;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Date getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public UserConfigData getUserConfig() {
        return userConfig;
    }

    /**
     * Unlike the neighbouring fields, uid, token and time carry no c_2 key.
     */
    private String uid;

    private String token;

    private Date time;

    @c_2("alias_id")
    private String jpushAlias;

    @c_2("nickname")
    private String name;

    @c_2("email")
    private String email;

    @c_2("phone")
    private String phone;

    @c_2("user_config")
    private UserConfigData userConfig;

    /**
     * The output includes token, email and phone in full, so any log of this object contains them.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "avatar='" + avatar + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", time=" + time +
                ", jpushAlias='" + jpushAlias + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", userConfig=" + userConfig +
                '}';
    }
}
