/*
 * Single-field Gson model holding the value of the JSON key tag.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class JPushTag {
    @SerializedName("tag") private String tag;

    public JPushTag() {
    }
}
