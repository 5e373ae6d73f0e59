/*
 * Holds one device's latest real-time report, decoded by Gson from short JSON keys into private
 * fields and read back through getters, four of which satisfy RealTimeState. Equality and hash
 * code use deviceId alone, so two reports from the same device compare equal whatever their time
 * or position. mapByDeviceId relies on the same key to index a list of reports. The class is
 * Serializable, so an instance can also be passed whole through Java serialization.
 */
package com.fentevik.motorcycle.data.api.model;

import cn.selrora.maplib.LatLng;

import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.util.WarningFlags;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

@Deprecated
public class RealState implements Serializable,RealTimeState {

    /**
     * Indexes the list with Kotlin's associateBy, so a repeated id keeps the later element's value
     * in the first element's slot. For example, entries A1, B, A2 give the map {A: A2, B: B}, with
     * that insertion order kept.
     */
    public static Map<String,RealState> mapByDeviceId(List<RealState> list) {
        return CollectionsKt.associateBy(list,(Function1<RealState,String>) RealState::getDeviceId);
    }

    /**
     * 状态
     */
    @SerializedName("s")
    private DeviceState deviceState;
    /**
     * 朝向角度
     */
    @SerializedName("a")
    private int angle;

    /**
     * 接收时间
     */
    @SerializedName("rt")
    private Date receiveTime;

    /**
     * 速度
     */
    @SerializedName("v")
    private int speed;

    /**
     * 报警信息
     */
    @SerializedName("w")
    private WarningFlags warningFlags;

    /**
     * 停车时间
     */
    @SerializedName("it")
    private int idleDuration;

    /**
     * 里程
     */
    @SerializedName("m")
    private double mileage;
    /**
     * 车辆的最后一次移动的时间
     */
    @SerializedName("mt")
    private Date lastMoveTime;
    /**
     * 卡片信息
     */
    @SerializedName("card")
    private CardInfo cardInfo;
    /**
     * 设备id
     */
    @SerializedName("did")
    private String deviceId;
    /**
     * 设备事件发生时间
     */
    @SerializedName("et")
    private Date eventTime;
    /**
     * 经度
     */
    @SerializedName("lng")
    private double lng;
    /**
     * 纬度
     */
    @SerializedName("lat")
    private double lat;
    /**
     * 设备的附加信息
     */
    @SerializedName("att")
    private DeviceExtraInfo extraInfo;

    /**
     * 高度
     */
    @SerializedName("h")
    private int alt;

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public WarningFlags getWarningFlags() {
        return warningFlags;
    }

    public int getAlt() {
        return alt;
    }

    @Override
    public int getIdleDuration() {
        return idleDuration;
    }

    /**
     * Two states are equal when they have the same runtime class and the same deviceId. All other
     * fields are ignored. deviceId must be non-null on this object, because equals is called on
     * it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        RealState state = (RealState) o;
        return deviceId.equals(state.deviceId);
    }

    public int getAngle() {
        return angle;
    }

    @Override
    public DeviceState getDeviceState() {
        return deviceState;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Hashes only deviceId to stay consistent with equals, so a HashSet of states holds at most
     * one entry per device.
     */
    @Override
    public int hashCode() {
        return deviceId.hashCode();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public DeviceExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public Date getLastMoveTime() {
        return lastMoveTime;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Creates a new LatLng on each call by passing the stored latitude, then longitude, to
     * LatLng.fromWgs84.
     */
    public LatLng getLatLng() {
        return LatLng.fromWgs84(lat, lng);
    }


    public double getLng() {
        return lng;
    }

    public double getMileage() {
        return mileage;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    /**
     * Prints a subset of fields for logging. Speed, mileage, warning flags, last move time and
     * extra info are left out.
     */
    @Override
    public String toString() {
        return "RealState{" +
                "state=" + deviceState +
                ", angle=" + angle +
                ", deviceId='" + deviceId + '\'' +
                ", receiveTime=" + receiveTime +
                ", eventTime=" + eventTime +
                ", lng=" + lng +
                ", lat=" + lat +
                ", alt=" + alt +
                ", idleDuration=" + idleDuration +
                ", cardInfo=" + cardInfo +
                '}';
    }
}
