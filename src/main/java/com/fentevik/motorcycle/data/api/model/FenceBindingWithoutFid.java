/*
 * Binding variant that adds only a string id, from the JSON key id, to BaseFenceBinding.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class FenceBindingWithoutFid extends BaseFenceBinding {
    @SerializedName("id") private String id;
}
