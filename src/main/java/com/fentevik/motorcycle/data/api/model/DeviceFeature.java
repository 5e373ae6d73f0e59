/*
 * Wraps a device's capability bitmask as an immutable value, with one-bit tests, a subset check,
 * and Parcelable support. Equality and hash both come from the raw mask, so two instances with the
 * same bits are interchangeable, including in hash-based collections.
 */
package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"WeakerAccess", "unused"})
public class DeviceFeature implements Parcelable {
    // 供电 ACC
    // 刷卡 16
    // 截图 32
    // 视频 64（已废止）
    // 温度 128
    // 油量 256
    // 录像 512
    public static final int FEATURE_POWER_SUPPLY = 8;
    // Each constant is a single bit, so masks are built by OR-ing them: a device with ACC and DVR
    // has 4 | 512 = 516.
    public static final int FEATURE_ACC = 4;
    public static final int FEATURE_SWIPING_CARD = 16;
    public static final int FEATURE_SNAPSHOT = 32;
    public static final int FEATURE_VIDEO = 64;
    public static final int FEATURE_TEMPERATURE = 128;
    public static final int FEATURE_OIL = 256;
    public static final int FEATURE_DVR = 512;
    public static final int FEATURE_DOWN_SEND_TEXT = 1024; // 下发文字
    public static final int FEATURE_BIND_BY_QR = 2048; // 二维码绑定
    public static final int FEATURE_HEAD_IN_MORE_PAGE = 4096; // 是否在“更多”页显示头像

    // Mask 0. Because x & 0 == 0, contains(EMPTY) is true for every instance.
    public static final DeviceFeature EMPTY = new DeviceFeature(0);

    public static DeviceFeature of(int feature) {
        return new DeviceFeature(feature);
    }

    private final int feature;

    private DeviceFeature(int feature) {
        this.feature = feature;
    }

    public int getFeature() {
        return feature;
    }

    // True when every bit of sub is also set here. For example, 516 contains of(4) since 516 & 4 =
    // 4, but not of(6) since 516 & 6 = 4, not 6. A null sub throws NullPointerException.
    public boolean contains(DeviceFeature sub) {
        return (this.feature & sub.feature) == sub.feature;
    }

    // Each isX test checks one bit, so other bits in the mask do not affect the answer.
    public boolean isDvr() {
        return (feature & FEATURE_DVR) == FEATURE_DVR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isHeadInMorePage() {
        return (feature & FEATURE_HEAD_IN_MORE_PAGE) == FEATURE_HEAD_IN_MORE_PAGE;
    }

    // Any DeviceFeature, subclass included, with the same mask compares equal, which matches
    // hashCode returning the mask itself.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceFeature)) return false;
        DeviceFeature that = (DeviceFeature) o;
        return feature == that.feature;
    }

    public boolean isOil() {
        return (feature & FEATURE_OIL) == FEATURE_OIL;
    }

    public boolean isSnapshot() {
        return (feature & FEATURE_SNAPSHOT) == FEATURE_SNAPSHOT;
    }

    public boolean isSwipingCard() {
        return (feature & FEATURE_SWIPING_CARD) == FEATURE_SWIPING_CARD;
    }

    @Override
    public int hashCode() {
        return feature;
    }

    public boolean isTemperature() {
        return (feature & FEATURE_TEMPERATURE) == FEATURE_TEMPERATURE;
    }

    @Deprecated
    public boolean isVideo() {
        return (feature & FEATURE_VIDEO) == FEATURE_VIDEO;
    }

    // Only the mask is parcelled, and the Parcel constructor reads that single int back.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.feature);
    }

    protected DeviceFeature(Parcel in) {
        this.feature = in.readInt();
    }

    public static final Creator<DeviceFeature> CREATOR = new Creator<DeviceFeature>() {
        @Override
        public DeviceFeature createFromParcel(Parcel source) {
            return new DeviceFeature(source);
        }

        @Override
        public DeviceFeature[] newArray(int size) {
            return new DeviceFeature[size];
        }
    };
}
