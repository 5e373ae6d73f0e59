/*
 * Working model for one tracked vehicle. It joins static details copied from a Car with a live
 * state snapshot merged in later. The Car constructor first sets neutral live-state defaults, then
 * converts Car's raw strings and int flags into typed values. updateState and updateStateFromMap
 * overwrite every live field from a RealState and set hasState, which hasPosition depends on.
 * Instances are Parcelable for passing between components and cloneable with copied lists. They
 * compare by deviceId alone, and as NodeData they sit in a tree by node id and parent id.
 */
package com.fentevik.motorcycle.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.selrora.maplib.LatLng;

import app.util2.BooleanIntUtils;

import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.util.WarningFlags;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Device implements Parcelable, Cloneable, RealTimeState, NodeData {

    /**
     * Has the same value as DEVICE_TYPE_PREFIX_MOTOR.
     */
    public static final String DEVICE_TYPE_PREFIX_DEFAULT = "motor";
    public static final String DEVICE_TYPE_PREFIX_AMBULANCE = "ambulance";
    public static final String DEVICE_TYPE_PREFIX_BICYCLE = "bicycle";
    public static final String DEVICE_TYPE_PREFIX_BUS = "bus";
    public static final String DEVICE_TYPE_PREFIX_CAR = "car";
    public static final String DEVICE_TYPE_PREFIX_CRANE = "crane";
    public static final String DEVICE_TYPE_PREFIX_MIXER_TRUCK = "mixerTruck";
    public static final String DEVICE_TYPE_PREFIX_MOTOR = "motor";
    public static final String DEVICE_TYPE_PREFIX_MOTORBOAT = "motorboat";
    public static final String DEVICE_TYPE_PREFIX_PICKUP = "pickup";
    public static final String DEVICE_TYPE_PREFIX_TAXI = "taxi";
    public static final String DEVICE_TYPE_PREFIX_TRUCK = "truck";
    public static final String DEVICE_TYPE_PREFIX_VAN = "van";
    public static final String DEVICE_TYPE_PREFIX_VESPA = "vespa";

    private String deviceId;
    private String carId;
    private String companyId;
    private String name;
    private String licensePlate;
    private String imgUrl;
    private Date expireTime;
    private boolean expired;
    private String remarks;
    private String sim;
    private boolean binding;
    private String typeName;
    private String protocol;
    private DeviceFeature feature;
    private List<Channel> channels;
    private boolean slave;
    private String fuelExpr;
    private Float fuelTotal;
    /**
     * After the Car constructor, this is the same list object Car holds; clone and Parcel reads
     * give fresh lists instead.
     */
    private List<IOStatusBitMapping> ioStatusBitMappings;

    private String nodeId;
    private String parentId;

    /**
     * Start of the live-state fields. They keep their initial values until updateState copies a
     * RealState in.
     */
    private DeviceState state;
    private WarningFlags warningFlags;
    private int speed;
    private int angle;
    private Date receiveTime;
    private Date eventTime;
    private Date lastMoveTime;
    private int idleDuration;
    private double longitude;
    private double latitude;
    private double altitude;
    private double mileage;
    private DeviceExtraInfo extraInfo;
    /**
     * False until updateState runs. hasPosition requires it, so a device that never received state
     * reports no position.
     */
    private boolean hasState;
    private CardInfo cardInfo;

    public Device(Car car) {
        // Live-state defaults, so that a device without a RealState yet reports NONE state, no
        // warning flags and hasState false.
        feature = DeviceFeature.EMPTY;
        state = DeviceState.NONE;
        warningFlags = WarningFlags.NONE;
        hasState = false;

        deviceId = car.getDeviceId();
        carId = car.getCarId();
        companyId = car.getCompanyId();
        // An empty or null name falls back to the device id; for example, title "" with devid "A1"
        // gives name "A1".
        name = !TextUtils.isEmpty(car.getName()) ? car.getName() : car.getDeviceId();
        licensePlate = car.getLicense();
        imgUrl = car.getImgUrl();
        expireTime = car.getOffTime();
        expired = car.isExpired();
        remarks = car.getRemark();
        sim = car.getPhone();
        // Car keeps binding as an int flag; here it becomes a boolean.
        binding = BooleanIntUtils.toBoolean(car.getBinding());
        typeName = car.getType();
        protocol = car.getProtocol();
        feature = DeviceFeature.of(car.getFeature());
        // Channel.fromArray turns Car's array of channel description strings into the Channel
        // list.
        channels = Channel.fromArray(car.getChannels());
        // The reference from Car is kept as is, so Car and Device share one list object.
        ioStatusBitMappings = car.getIoStatusBitMappings();
        slave = car.isSlave();
        fuelExpr = car.getFuelExpr();
        fuelTotal = car.getFuelTotal();
        // nodeId and parentId come from Car's getTreeNodeId and getTreeParentId, which hold the
        // "gid" and "parentid" values.
        nodeId = car.getTreeNodeId();
        parentId = car.getTreeParentId();
    }

    public List<IOStatusBitMapping> getIoStatusBitMappings() {
        return ioStatusBitMappings;
    }

    /**
     * Treats the stored coordinates as WGS84 and lets LatLng.fromWgs84 build the map point. Before
     * any state arrives, both coordinates are 0.
     */
    public LatLng getLatLng() {
        return LatLng.fromWgs84(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMileage() {
        return mileage;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike getTreeNodeId, which returns the node id, this returns the name and falls back to
     * deviceId when the name is empty.
     */
    public CharSequence getDisplayName() {
        return !TextUtils.isEmpty(name) ? name : deviceId;
    }

    public String getProtocol() {
        return protocol;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public String getSim() {
        return sim;
    }

    public DeviceState getState() {
        return state;
    }

    /**
     * Coordinates of (0,0) count as no fix. After an update, lat 0 with lng 12.5 gives true, while
     * both at 0 gives false.
     */
    public boolean hasPosition() {
        return hasState && (latitude != 0. || longitude != 0.);
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean hasState() {
        return hasState;
    }

    public boolean isSlave() {
        return slave;
    }

    /**
     * Synchronized on the Device so that concurrent updates do not interleave their writes; the
     * getters take no lock. Every live field is overwritten, with null values from the RealState
     * included.
     */
    public synchronized void updateState(RealState state) {
        hasState = true;
        this.state = state.getDeviceState();
        warningFlags = state.getWarningFlags();
        speed = state.getSpeed();
        angle = state.getAngle();
        receiveTime = state.getReceiveTime();
        eventTime = state.getEventTime();
        lastMoveTime = state.getLastMoveTime();
        idleDuration = state.getIdleDuration();
        longitude = state.getLng();
        latitude = state.getLat();
        altitude = state.getAlt();
        mileage = state.getMileage();
        extraInfo = state.getExtraInfo();
        cardInfo = state.getCardInfo();
    }

    /**
     * Looks up this device's own deviceId. It returns false and leaves every live field untouched
     * when the map has no entry or maps the id to null.
     */
    public boolean updateStateFromMap(Map<String, RealState> realStateMap) {
        RealState realState = realStateMap.get(deviceId);
        if (realState != null) {
            updateState(realState);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getSpeed() {
        return speed;
    }

    @Override
    public WarningFlags getWarningFlags() {
        return warningFlags;
    }

    /**
     * Returns 0 because no written field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getIdleDuration() {
        return idleDuration;
    }

    /**
     * Identity is deviceId alone, matching hashCode, so a clone or a Parcel copy equals the
     * original. This object's deviceId must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Device device = (Device) o;

        return deviceId.equals(device.deviceId);

    }

    @Override
    public String getTreeNodeId() {
        return nodeId;
    }

    @Override
    public DeviceState getDeviceState() {
        return state;
    }

    @Override
    public String getTreeParentId() {
        return parentId;
    }

    @Override
    public int hashCode() {
        return deviceId.hashCode();
    }

    /**
     * super.clone copies fields shallowly. The two lists are copied into new ArrayLists, so adding
     * to or removing from the clone's lists leaves the original's alone. List elements, Dates and
     * the other objects stay shared.
     */
    @Override
    public Device clone() {
        try {
            Device clone = (Device) super.clone();
            clone.channels = channels != null ? new ArrayList<>(channels) : null;
            clone.ioStatusBitMappings = ioStatusBitMappings != null ? new ArrayList<>(ioStatusBitMappings) : null;
            return clone;
        } catch (CloneNotSupportedException e) {
            // Device implements Cloneable, so super.clone cannot throw here; the AssertionError
            // marks a case that cannot occur.
            throw new AssertionError(e);
        }
    }

    public int getAngle() {
        return angle;
    }

    public String getCarId() {
        return carId;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns deviceId only when the current DeviceState reports hasFlag64, and null otherwise.
     */
    public String getDeviceIdIfOnline() {
        return (getDeviceState().hasFlag64()) ? deviceId : null;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Date getEventTime() {
        return eventTime;
    }

    @Override
    public String toString() {
        return "Device{" +
                "deviceId='" + deviceId + '\'' +
                ", carId='" + carId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", name='" + name + '\'' +
                ", licensePlate='" + licensePlate + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", expireTime=" + expireTime +
                ", expired=" + expired +
                ", remarks='" + remarks + '\'' +
                ", sim='" + sim + '\'' +
                ", binding=" + binding +
                ", typeName='" + typeName + '\'' +
                ", protocol='" + protocol + '\'' +
                ", feature=" + feature +
                ", channels=" + channels +
                ", slave=" + slave +
                ", fuelExpr='" + fuelExpr + '\'' +
                ", fuelTotal=" + fuelTotal +
                ", nodeId='" + nodeId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", state=" + state +
                ", warningFlags=" + warningFlags +
                ", ioStatusBitMappings=" + ioStatusBitMappings +
                ", speed=" + speed +
                ", angle=" + angle +
                ", receiveTime=" + receiveTime +
                ", eventTime=" + eventTime +
                ", lastMoveTime=" + lastMoveTime +
                ", idleDuration=" + idleDuration +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", altitude=" + altitude +
                ", mileage=" + mileage +
                ", extraInfo=" + extraInfo +
                ", hasState=" + hasState +
                ", cardInfo=" + cardInfo +
                '}';
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public DeviceExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * The order here and in the Parcel constructor must stay identical field by field. A mismatch
     * shifts every later read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.carId);
        dest.writeString(this.companyId);
        dest.writeString(this.name);
        dest.writeString(this.licensePlate);
        dest.writeString(this.imgUrl);
        // -1 stands for a null Date in all four time fields, and the Parcel constructor maps it
        // back to null. Any other value is epoch milliseconds.
        dest.writeLong(this.expireTime != null ? this.expireTime.getTime() : -1);
        dest.writeByte(this.expired ? (byte) 1 : (byte) 0);
        dest.writeString(this.remarks);
        dest.writeString(this.sim);
        dest.writeByte(this.binding ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeName);
        dest.writeString(this.protocol);
        // writeParcelable accepts null, which reads back as null on the other side.
        dest.writeParcelable(this.feature, flags);
        // writeTypedList accepts a null list, and createTypedArrayList on the reading side returns
        // null for it.
        dest.writeTypedList(this.channels);
        dest.writeTypedList(this.ioStatusBitMappings);
        dest.writeByte(this.slave ? (byte) 1 : (byte) 0);
        dest.writeString(this.fuelExpr);
        // writeValue keeps a null Float apart from a number; readValue returns the same Float or
        // null.
        dest.writeValue(this.fuelTotal);
        dest.writeString(this.nodeId);
        dest.writeString(this.parentId);
        dest.writeParcelable(this.state, flags);
        dest.writeParcelable(this.warningFlags, flags);
        dest.writeInt(this.speed);
        dest.writeInt(this.angle);
        dest.writeLong(this.receiveTime != null ? this.receiveTime.getTime() : -1);
        dest.writeLong(this.eventTime != null ? this.eventTime.getTime() : -1);
        dest.writeLong(this.lastMoveTime != null ? this.lastMoveTime.getTime() : -1);
        dest.writeInt(this.idleDuration);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.altitude);
        dest.writeDouble(this.mileage);
        dest.writeParcelable(this.extraInfo, flags);
        dest.writeParcelable(this.cardInfo, flags);
        // hasState is written last, matching the final read in the Parcel constructor.
        dest.writeByte(this.hasState ? (byte) 1 : (byte) 0);
    }

    public DeviceFeature getFeature() {
        return feature;
    }

    public String getFuelExpr() {
        return fuelExpr;
    }

    public Float getFuelTotal() {
        return fuelTotal;
    }

    /**
     * Builds a Device straight from a Parcel without the Car constructor. Every field, the
     * live-state ones and hasState included, comes only from the stream.
     */
    protected Device(Parcel in) {
        this.deviceId = in.readString();
        this.carId = in.readString();
        this.companyId = in.readString();
        this.name = in.readString();
        this.licensePlate = in.readString();
        this.imgUrl = in.readString();
        long tmpExpireTime = in.readLong();
        this.expireTime = tmpExpireTime == -1 ? null : new Date(tmpExpireTime);
        this.expired = in.readByte() != 0;
        this.remarks = in.readString();
        this.sim = in.readString();
        this.binding = in.readByte() != 0;
        this.typeName = in.readString();
        this.protocol = in.readString();
        this.feature = in.readParcelable(DeviceFeature.class.getClassLoader());
        // Each read produces a new ArrayList, so an unparcelled device does not share its lists
        // with the one that was written.
        this.channels = in.createTypedArrayList(Channel.CREATOR);
        this.ioStatusBitMappings = in.createTypedArrayList(IOStatusBitMapping.CREATOR);
        this.slave = in.readByte() != 0;
        this.fuelExpr = in.readString();
        this.fuelTotal = (Float) in.readValue(Float.class.getClassLoader());
        this.nodeId = in.readString();
        this.parentId = in.readString();
        this.state = in.readParcelable(DeviceState.class.getClassLoader());
        this.warningFlags = in.readParcelable(WarningFlags.class.getClassLoader());
        this.speed = in.readInt();
        this.angle = in.readInt();
        long tmpReceiveTime = in.readLong();
        this.receiveTime = tmpReceiveTime == -1 ? null : new Date(tmpReceiveTime);
        long tmpEventTime = in.readLong();
        this.eventTime = tmpEventTime == -1 ? null : new Date(tmpEventTime);
        long tmpLastMoveTime = in.readLong();
        this.lastMoveTime = tmpLastMoveTime == -1 ? null : new Date(tmpLastMoveTime);
        this.idleDuration = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.altitude = in.readDouble();
        this.mileage = in.readDouble();
        this.extraInfo = in.readParcelable(DeviceExtraInfo.class.getClassLoader());
        this.cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
        this.hasState = in.readByte() != 0;
    }

    /**
     * Android looks up this field by its name to rebuild Device objects, and arrays of them, from
     * a Parcel.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    public static class Setter {
        private Device device;

    }

    public static final String PROTOCOL_TG_MEI = "TG-MEI";
    public static final String PROTOCOL_TG_FIFO = "TG-FIFO";
    public static final String PROTOCOL_TG_BSJ808 = "TG-BSJ808";
    public static final String PROTOCOL_TG_1078 = "TG-1078";
    public static final String PROTOCOL_TG_M1 = "TG-M1";
}
