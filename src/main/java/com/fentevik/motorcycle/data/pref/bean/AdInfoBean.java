/*
 * Holds one ad's title, image path, link and duration; DefaultPrefManager saves it as JSON per
 * device. Gson uses the private field names as JSON keys, so renaming a field leaves that value
 * unread in entries saved earlier.
 */
package com.fentevik.motorcycle.data.pref.bean;

import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.model.AdvertisingInfo;

public class AdInfoBean {

    private String title;
    private String imgPath;
    private String url;
    private int duration;

    public AdInfoBean(String title, String imgPath, String url, int duration) {
        this.title = title;
        this.imgPath = imgPath;
        this.url = url;
        this.duration = duration;
    }

    public AdInfoBean(AdvertisingInfo info) {
        // Copies the image URL into imgPath, the link URL into url and the show time into
        // duration.
        this(info.getTitle(), info.getImgUrl(), info.getLinkUrl(), info.getShowTime());
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        // Runs the stored path through Api.resolveUrl on every call; only the raw path is saved.
        return Api.resolveUrl(imgPath);
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
