/*
 * Fence whose JSON also carries bindlist, kept as a single unparsed string and returned unchanged
 * by the getter.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class FenceWithDeviceNames extends Fence {
    @SerializedName("bindlist") private String bindDeviceNames;

    public String getBindDeviceNames() {
        return bindDeviceNames;
    }
}
