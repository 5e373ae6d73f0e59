/*
 * Request body that identifies one fence to delete by its id.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class DeleteFenceParams implements Params{
    public DeleteFenceParams(String id) {
        this.id = id;
    }

    @SerializedName("id")
    private String id;
}
