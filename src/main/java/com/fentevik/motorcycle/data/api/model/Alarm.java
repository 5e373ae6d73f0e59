/*
 * Holds one alarm event for a device, with its position, heading, speed, device state, read flag,
 * event time and an optional AlarmAdditional. Gson fills it through the annotated keys, or callers
 * use the full constructor. It passes between Android components as a Parcelable: writeToParcel
 * and the Parcel constructor handle the same fields in the same order, and CREATOR rebuilds
 * instances through that constructor. getTypeDescription gives the alarm type code to the attached
 * AlarmAdditional along with the application context.
 */
package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import appcontext.AppContextProvider;

import com.google.gson.annotations.SerializedName;

/**
 * Alarm record that travels as a Parcelable. Several SerializedName keys differ from the field names: type
 * comes from "aid", altitude from "height", read from "readed" and eventTime from "etime".
 */
public class Alarm implements Parcelable {
    /**
     * 视频警情
     */
    public static final int TYPE_VIDEO_ALARM = 300020;
    /**
     * 视频丢失
     */
    public static final int TYPE_VIDEO_LOSS = 300021;
    /**
     * 视频遮挡
     */
    public static final int TYPE_VIDEO_OCCLUSION = 300022;
    /**
     * 硬盘故障
     */
    public static final int TYPE_MEMORY_FAILURE = 300023;
    /**
     * 异常驾驶行为报警
     */
    public static final int TYPE_ABNORMAL_DRIVING_BEHAVIOR = 300024;

    private int id;
    @SerializedName("devid")
    private String deviceId;
    @SerializedName("devname")
    private String deviceName;
    @SerializedName("aid")
    private int type;
    @SerializedName("alarmname")
    private String name;
    /**
     * lat, lng, angle and speed carry no SerializedName key, unlike most fields here.
     */
    private double lat;
    private double lng;
    private int angle;
    @SerializedName("height")
    private int altitude;
    private int speed;
    @SerializedName("state")
    private int deviceState;
    @SerializedName("readed")
    private int read;
    @SerializedName("etime")
    private Date eventTime;
    /**
     * Optional extra detail. When it is null, getTypeDescription returns null, and writeParcelable
     * records a null entry that reads back as null.
     */
    private AlarmAdditional additional;

    /**
     * Sets every field at once, with the arguments in declaration order. The Date and
     * AlarmAdditional are stored as passed, not copied.
     */
    public Alarm(int id, String deviceId, String deviceName, int type, String name, double lat, double lng, int angle,
                 int altitude, int speed, int deviceState, int read, Date eventTime, AlarmAdditional additional) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.type = type;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.angle = angle;
        this.altitude = altitude;
        this.speed = speed;
        this.deviceState = deviceState;
        this.read = read;
        this.eventTime = eventTime;
        this.additional = additional;
    }

    public AlarmAdditional getAdditional() {
        return additional;
    }

    /**
     * Delegates to AlarmAdditional.describe, passing the context from AppContextProvider and the
     * "aid" type code. Without additional there is nothing to ask, so the result is null.
     */
    public CharSequence getTypeDescription() {
        return (additional != null) ? additional.describe(AppContextProvider.getContext(), type) : null;
    }

    public int getAngle() {
        return angle;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public int getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "id=" + id +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", angle=" + angle +
                ", altitude=" + altitude +
                ", speed=" + speed +
                ", deviceState=" + deviceState +
                ", read=" + read +
                ", eventTime=" + eventTime +
                ", additional=" + additional +
                '}';
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one by one. A
     * field added, removed or moved here must change there at the same position, or every later
     * value is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.angle);
        dest.writeInt(this.altitude);
        dest.writeInt(this.speed);
        dest.writeInt(this.deviceState);
        dest.writeInt(this.read);
        // A null eventTime is written as -1, which the reading side turns back into null. Any
        // other time goes out as epoch milliseconds; for example, 1000 reads back as new
        // Date(1000).
        dest.writeLong(this.eventTime != null ? this.eventTime.getTime() : -1L);
        dest.writeParcelable(this.additional, flags);
    }

    /**
     * Leaves numbers at zero and references null, for Gson, which then sets the fields by
     * reflection.
     */
    public Alarm() {
    }

    /**
     * Reached through CREATOR. It reads in exactly the order writeToParcel wrote.
     */
    protected Alarm(Parcel in) {
        this.id = in.readInt();
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.angle = in.readInt();
        this.altitude = in.readInt();
        this.speed = in.readInt();
        this.deviceState = in.readInt();
        this.read = in.readInt();
        long tmpEventTime = in.readLong();
        this.eventTime = (tmpEventTime == -1) ? null : new Date(tmpEventTime);
        // Passes AlarmAdditional's class loader so that the nested Parcelable's class can be found
        // while unparcelling.
        this.additional = in.readParcelable(AlarmAdditional.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild Alarm objects, and
     * arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel source) {
            return new Alarm(source);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };
}
