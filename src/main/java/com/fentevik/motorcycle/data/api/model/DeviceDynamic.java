/*
 * Holds one device's dynamic status record as Gson maps it from JSON: a state code, start and
 * last-status times, positions and mileage, plus the current speed and alarm name. It also travels
 * between Android components as a Parcelable. Coordinates stay as raw WGS84 doubles and become
 * LatLng objects only when the start and end getters are called. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. toAlarm reuses the start position,
 * speed, state and creation time to build an Alarm.
 */
package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.selrora.maplib.LatLng;

import app.util2.BooleanIntUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

import java.util.Date;

// 动态表
@SuppressWarnings("WeakerAccess")
public class DeviceDynamic implements Parcelable {
    /**
     * Codes the state fields can hold as named here. They are not contiguous (4, then 10, then
     * 100), so a switch over state should keep a default branch.
     */
    public static final int STATE_OFFLINE = 0;
    public static final int STATE_GPS_INVALID = 1;
    public static final int STATE_RUN = 2; // 行驶
    public static final int STATE_STOP_ACC_ON = 3;
    public static final int STATE_STOP_ACC_OFF = 4;
    public static final int STATE_ALARM = 10;
    public static final int STATE_STOP = 100; // 静止

    @SerializedName("id")
    private int id;
    @SerializedName("devid")
    private String deviceId; // 设备 Id
    @SerializedName("devname")
    private String deviceName;
    @SerializedName("state")
    private int state; // 设备状态
    @Until(1)
    @Deprecated
    @SerializedName("timelong")
    private int durationMinute;
    @Since(1.1)
    @SerializedName("duration")
    private int duration;

    @SerializedName("mileage")
    private double mileage; // 里程
    @SerializedName("speed")
    private int speed; // 动态速度
    @SerializedName("remark")
    private String remarks;
    @SerializedName("alarmname")
    private String alarmName;
    @SerializedName("ctime")
    private Date createTime; // 创建时间；
    @SerializedName("sstate")
    private int startState; // 开始状态
    @SerializedName("stime")
    private Date startTime; // 开始时间；
    @SerializedName("smileage")
    private double startMileage; // 开始里程；
    @SerializedName("slat")
    private double startLatitude; // 开始时纬度(WGS84 坐标)；
    @SerializedName("slng")
    private double startLongitude; // 开始时经度(WGS84 坐标)；
    @SerializedName("etime")
    private Date endTime; // 最后一次状态时间；
    @SerializedName("estate")
    private int endState; // 最后一次状态
    @SerializedName("emileage")
    private double endMileage; // 最后一次状态里程；
    @SerializedName("elat")
    private double endLatitude; // 最后一次状态时纬度(WGS84 坐标)；
    @SerializedName("elng")
    private double endLongitude; // 最后一次状态时经度(WGS84 坐标)；

    public String getAlarmName() {
        return alarmName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Builds a new LatLng on each call from the stored end pair. A record whose JSON lacks elat
     * and elng keeps the primitive defaults and yields the point 0,0.
     */
    public LatLng getEndLatLng() {
        return LatLng.fromWgs84(endLatitude, endLongitude);
    }

    public Date getEndTime() {
        return endTime;
    }

    public double getMileage() {
        return mileage;
    }

    /**
     * Same conversion as getEndLatLng, applied to the start pair. A new object is built on every
     * call.
     */
    public LatLng getStartLatLng() {
        return LatLng.fromWgs84(startLatitude, startLongitude);
    }

    public int getStartState() {
        return startState;
    }

    public Date getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Turns this record into an Alarm with position from the start coordinates, time from
     * createTime, and speed and state as stored. Compared with PushAlarm.toAlarm, it passes 0 in
     * the alarm type, angle and altitude positions and null for the last argument.
     */
    public Alarm toAlarm() { // 把当前状态转换为告警
        return new Alarm(
                0, deviceId, deviceName, 0, alarmName,
                startLatitude, startLongitude, 0, 0,
                speed, state, BooleanIntUtils.toInt(true),
                createTime, null
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format, and the Parcel constructor reads in exactly this
     * sequence, so adding or moving a field means changing both. A null Date is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeInt(this.state);
        dest.writeInt(this.duration);
        dest.writeDouble(this.mileage);
        dest.writeInt(this.speed);
        dest.writeString(this.remarks);
        dest.writeString(this.alarmName);
        dest.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        dest.writeInt(this.startState);
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeDouble(this.startMileage);
        dest.writeDouble(this.startLatitude);
        dest.writeDouble(this.startLongitude);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeInt(this.endState);
        dest.writeDouble(this.endMileage);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
    }

    /**
     * No-argument constructor that Gson can use before filling the fields by reflection.
     */
    public DeviceDynamic() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. A -1 long turns back into a
     * null Date.
     */
    protected DeviceDynamic(Parcel in) {
        this.id = in.readInt();
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.state = in.readInt();
        this.duration = in.readInt();
        this.mileage = in.readDouble();
        this.speed = in.readInt();
        this.remarks = in.readString();
        this.alarmName = in.readString();
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        this.startState = in.readInt();
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        this.startMileage = in.readDouble();
        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.endState = in.readInt();
        this.endMileage = in.readDouble();
        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, which the Parcelable contract
     * requires to be a public static field named CREATOR.
     */
    public static final Parcelable.Creator<DeviceDynamic> CREATOR = new Parcelable.Creator<DeviceDynamic>() {
        @Override
        public DeviceDynamic createFromParcel(Parcel source) {
            return new DeviceDynamic(source);
        }

        @Override
        public DeviceDynamic[] newArray(int size) {
            return new DeviceDynamic[size];
        }
    };
}
