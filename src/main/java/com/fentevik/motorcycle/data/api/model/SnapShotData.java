/*
 * Describes a device's snapshot batch: device id, time, total image count and preview image URLs.
 * It is decoded from JSON and made Parcelable for passing between Android components.
 * writeToParcel writes time before the URL list and the count, and the Parcel constructor must
 * read in that same order, which differs from the declaration order.
 */
package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SnapShotData implements Parcelable {

    public SnapShotData() {
    }

    @SerializedName("devid")
    private String deviceId;
    @SerializedName("time")
    private Date time;
    @SerializedName("imgtotal")
    private int totalImgCount;
    @SerializedName("imgurl")
    private List<String> previewImgUrls;

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getPreviewImgUrls() {
        return previewImgUrls;
    }

    public Date getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTotalImgCount() {
        return totalImgCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        // A long cannot hold null, so a missing time is written as -1, and the constructor maps -1
        // back to null.
        dest.writeLong(time!=null?time.getTime():-1);
        dest.writeStringList(this.previewImgUrls);
        dest.writeInt(this.totalImgCount);
    }

    protected SnapShotData(Parcel in) {
        deviceId = in.readString();
        long t = in.readLong();
        time = t==-1?null:new Date(t);
        // Mirrors writeStringList and returns null when a null list was written, so previewImgUrls
        // may still be null after unparcelling.
        previewImgUrls = in.createStringArrayList();
        totalImgCount = in.readInt();
    }

    public static final Creator<SnapShotData> CREATOR = new Creator<SnapShotData>() {
        @Override
        public SnapShotData createFromParcel(Parcel source) {
            return new SnapShotData(source);
        }

        @Override
        public SnapShotData[] newArray(int size) {
            return new SnapShotData[size];
        }
    };
}
