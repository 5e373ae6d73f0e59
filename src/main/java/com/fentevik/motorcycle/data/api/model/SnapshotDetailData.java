/*
 * Holds one snapshot image record: device id, image path, coordinates, a snapshot type code and a
 * time. It is decoded from JSON and made Parcelable. Only the raw path is stored and parcelled,
 * and getImgUrl turns it into a full URL through Api.resolveUrl when asked.
 */
package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentevik.motorcycle.data.api.Api;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class SnapshotDetailData implements Parcelable {

    public SnapshotDetailData() {
    }

    @SerializedName("devid")
    private String deviceId;
    @SerializedName("imgurl")
    private String imgPath;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("snaptype")
    private int type;
    @SerializedName("snaptime")
    private Date time;

    /**
     * Resolves on every call instead of caching, so the result follows whatever Api.resolveUrl
     * returns at call time.
     */
    public String getImgUrl() {
        return Api.resolveUrl(imgPath);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.imgPath);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.type);
        // A missing time is written as -1, because a long cannot hold null, and the Parcel
        // constructor turns -1 back into null.
        dest.writeLong(time!=null?time.getTime():-1);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: id, path, lat, lng, type, time. Reordering
     * either side shifts every later value.
     */
    protected SnapshotDetailData(Parcel in) {
        this.deviceId = in.readString();
        this.imgPath = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.type = in.readInt();
        long l = in.readLong();
        this.time = l==-1?null:new Date(l);
    }

    public static final Creator<SnapshotDetailData> CREATOR = new Creator<SnapshotDetailData>() {
        @Override
        public SnapshotDetailData createFromParcel(Parcel source) {
            return new SnapshotDetailData(source);
        }

        @Override
        public SnapshotDetailData[] newArray(int size) {
            return new SnapshotDetailData[size];
        }
    };
}
