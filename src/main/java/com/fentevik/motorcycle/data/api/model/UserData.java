/*
 * Carries a user's profile as decoded by Gson: avatar URL, uid, token, time, push alias, nickname,
 * email, phone and a nested configuration object. Each value is exposed through a plain getter.
 */
package com.fentevik.motorcycle.data.api.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class UserData {

    /**
     * Read from the JSON key url, not avatar.
     */
    @SerializedName("url")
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
     * Unlike the neighbouring fields, uid, token and time carry no SerializedName key.
     */
    private String uid;

    /**
     * Like uid, token is matched by its Java field name, so renaming this field changes the JSON
     * key it is read from.
     */
    private String token;

    private Date time;

    /**
     * Filled from the key alias_id, while the getter calls it jpushAlias.
     */
    @SerializedName("alias_id")
    private String jpushAlias;

    @SerializedName("nickname")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    /**
     * Decoded as a nested object. If the key is absent, Gson leaves it null, so callers of
     * getUserConfig must handle null.
     */
    @SerializedName("user_config")
    private UserConfigData userConfig;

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
