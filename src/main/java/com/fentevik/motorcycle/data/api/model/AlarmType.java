/*
 * Holds one alarm type's title, type code and push-notice setting as read by Gson. It exposes the
 * notice setting as a boolean that data binding can observe, converting the stored int through
 * BooleanIntUtils in both directions.
 */
package com.fentevik.motorcycle.data.api.model;

import androidx.databinding.BaseObservable;

import app.util2.BooleanIntUtils;

import com.google.gson.annotations.SerializedName;

public class AlarmType extends BaseObservable {

    @SerializedName("title")
    private String name;
    @SerializedName("aid")
    private int type;
    @SerializedName("notice")
    private int pushNotice;

    private String id;

    @Deprecated
    @SerializedName("web")
    private int enableInWeb;
    @Deprecated
    @SerializedName("app")
    private int enableInApp;
    @Deprecated
    @SerializedName("mail")
    private int enableInMail;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isPushNotice() {
        return BooleanIntUtils.toBoolean(pushNotice);
    }

    /**
     * The int form is stored before the notification, so observers that re-read isPushNotice see
     * the new value.
     */
    public void setPushNotice(boolean value) {
        pushNotice = BooleanIntUtils.toInt(value);
        // generated data-binding field id
        notifyPropertyChanged(44);
    }
}
