/*
 * Request parameters for advertisements of one placement type in a given language.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class AdvertisingData implements Params {

    /**
     * Pass one of these as the constructor's type argument. It is sent under the key locate.
     */
    public static final int TYPE_LAUNCH_SCREEN = 0;
    public static final int TYPE_BAR = 1;

    //0.启动页 1.顶部悬浮
    @SerializedName("locate")
    private int type;
    @SerializedName("lang")
    private String lang;

    public AdvertisingData(int type, String lang) {
        this.type = type;
        this.lang = lang;
    }
}
