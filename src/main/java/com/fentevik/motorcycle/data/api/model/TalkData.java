package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The V1 talkback endpoint: the JT808 host in url, and in token the port the talk connection opens
 * there.
 */
public class TalkData {
    @SerializedName("url")
    private String url;
    @SerializedName("token")
    private int token;

    public String getUrl() {
        return url;
    }

    public int getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "TalkData{url='" + url + "', token=" + token + '}';
    }
}
