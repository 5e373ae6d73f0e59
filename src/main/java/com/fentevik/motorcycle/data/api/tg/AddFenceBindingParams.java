/*
 * Request body that binds a fence to a car. It adds fence and car ids to the device id, state and
 * text held by BaseFenceBinding.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.fentevik.motorcycle.data.api.model.BaseFenceBinding;

import com.google.gson.annotations.SerializedName;

public class AddFenceBindingParams extends BaseFenceBinding implements Params{

    @SerializedName("fid")
    private String fid;

    @SerializedName("carid")
    private String carId;

    /**
     * Takes fid and carId first, then passes the remaining three values up to the superclass.
     */
    public AddFenceBindingParams(String fid, String carId,String deviceId,int state,String text) {
        super(deviceId,state,text);
        this.fid = fid;
        this.carId = carId;
    }
}
