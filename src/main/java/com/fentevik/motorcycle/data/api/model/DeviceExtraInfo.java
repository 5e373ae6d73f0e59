package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

/**
 * The free-form "att" object of a device state: whatever keys the server sends, in their order.
 */
public class DeviceExtraInfo extends LinkedHashMap<String, Object> implements Parcelable {

    public DeviceExtraInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this);
    }

    public static final Creator<DeviceExtraInfo> CREATOR = new Creator<DeviceExtraInfo>() {
        @Override
        public DeviceExtraInfo createFromParcel(Parcel source) {
            DeviceExtraInfo additional = new DeviceExtraInfo();
            source.readMap(additional, DeviceExtraInfo.class.getClassLoader());
            return additional;
        }

        @Override
        public DeviceExtraInfo[] newArray(int size) {
            return new DeviceExtraInfo[size];
        }
    };
}
