/*
 * Query parameters for fetching alarm messages relative to a reference message id, in a newer or
 * older direction. The app language is captured at construction.
 */
package com.fentevik.motorcycle.data.api.tg;

import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;

public class AlarmNewlyParams implements Params {

    /**
     * Direction codes for queryType, which is sent under the key page.
     */
    public static final int QUERY_TYPE_NEW = 1;
    public static final int QUERY_TYPE_OLD = 2;

    public static final int MSG_ID_FOR_OBTAIN_LATEST = 0;

    /**
     * Page sizes for the rows argument: 10 for normal requests and 10000 as a large upper value.
     */
    public static final int ROWS_NORMAL = 10;
    public static final int ROWS_MAXIMUM = 10000;

    @SerializedName("page")
    private int queryType;
    /**
     * rows has no SerializedName key, unlike the other fields.
     */
    private int rows;
    @SerializedName("fixid")
    private int msgId;
    @SerializedName("lang")
    private String lang;


    public AlarmNewlyParams(int queryType, int msgId, int rows) {
        this.queryType = queryType;
        this.rows = rows;
        this.msgId = msgId;
        // The language is read once here, so a later language change requires a new instance.
        this.lang = AppUtils.getLanguage();
    }
}
