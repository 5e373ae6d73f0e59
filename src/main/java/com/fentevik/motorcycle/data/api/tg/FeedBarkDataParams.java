/*
 * Request body for submitting feedback text together with a feedback type string, each sent under
 * its own field name.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class FeedBarkDataParams implements Params {
    public FeedBarkDataParams(String suggest, String sugtype) {
        this.suggest = suggest;
        this.sugtype = sugtype;
    }

    @SerializedName("suggest")
    private String suggest;

    @SerializedName("sugtype")
    private String sugtype;
}
