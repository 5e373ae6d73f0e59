/*
 * Gson model for an alarm push message mapped from short JSON keys, with a converter to the app's
 * Alarm type.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

import app.util2.BooleanIntUtils;

import java.util.Date;

@SuppressWarnings("unused")
public class PushAlarm {
    @SerializedName("did") private String deviceId; // 设备ID
    @SerializedName("w") private int alarmType; // 警报类型
    @SerializedName("s") private int deviceState; // 设备状态
    @SerializedName("h") private int altitude; // 海拔高度
    @SerializedName("a") private int angle; // 方向角
    @SerializedName("v") private int speed; // 速度
    @SerializedName("m") private double distance; // 里程值
    @SerializedName("et") private Date eventTime; // 事件时间
    @SerializedName("rt") private Date recvTime; // 接收时间
    @SerializedName("alarm") private String alarmName; // 警报字符串
    private double lat;
    private double lng;
    private AlarmAdditional additional;
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Builds an Alarm from this message; the caller supplies deviceName because the message
     * carries only the device id. It passes alarmType, angle, altitude and additional where
     * DeviceDynamic.toAlarm passes zeros and null. distance and recvTime are not passed on.
     */
    public Alarm toAlarm(String deviceName) {
        return new Alarm(0, deviceId, deviceName, alarmType, alarmName, lat, lng, angle, altitude, speed, deviceState, BooleanIntUtils.toInt(true), eventTime, additional);
    }

    @Override
    public String toString() {
        return "PushAlarm{" +
                "deviceId='" + deviceId + '\'' +
                ", alarmType=" + alarmType +
                ", deviceState=" + deviceState +
                ", lat=" + lat +
                ", lng=" + lng +
                ", altitude=" + altitude +
                ", speed=" + speed +
                ", angle=" + angle +
                ", distance=" + distance +
                ", eventTime=" + eventTime +
                ", recvTime=" + recvTime +
                ", alarmName='" + alarmName + '\'' +
                ", additional=" + additional +
                '}';
    }
}
