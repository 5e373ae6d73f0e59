/*
 * Raw vehicle record as Gson reads it, mostly strings plus int flags; Device's constructor turns
 * it into the app's working form. Identity is deviceId alone in both equals and hashCode, so two
 * records that differ only in name compare equal. As NodeData, it places itself in a tree through
 * the "gid" node id and the "parentid" parent id. The int flags slave and expired become booleans
 * through BooleanIntUtils.
 */
package com.fentevik.motorcycle.data.api.model;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.util2.BooleanIntUtils;

import com.google.gson.annotations.SerializedName;

public class Car implements NodeData {

    @SerializedName("devid")
    private String deviceId;// 设备编号
    @SerializedName("cid")
    private String companyId;// 公司编号
    @SerializedName("carid")
    private String carId;// 车辆编号
    @SerializedName("title")
    private String name;// 车辆名称
    @SerializedName("typename")
    private String type;// 车辆类型
    @SerializedName("lpn")
    private String license;// 车牌号
    @SerializedName("imgurl")
    private String imgUrl;// 车辆图片路径
    @SerializedName("offtime")
    private Date offTime;//设备到期时间
    @SerializedName("remark")
    private String remark;// 车辆描述
    @SerializedName("sim")
    private String phone;// 手机号
    @SerializedName("isbind")
    private int isbinding;// 是否绑定
    @SerializedName("protocol")
    private String protocol;//协议
    @SerializedName("icon")
    private int feature;//功能特征位
    @SerializedName("chns")
    private String[] channels;//辅助通道描述
    /**
     * Starts at 0, and a missing "slave" key leaves it at 0, because Gson builds Car through its
     * no-argument constructor and keeps field initialisers.
     */
    @SerializedName("slave")
    private int slave = 0;
    @SerializedName("expire")
    private int expired;
    @SerializedName("formula")
    private String fuelExpr;
    /**
     * Boxed so that a missing "fueltank" stays null instead of becoming 0.
     */
    @SerializedName("fueltank")
    private Float fuelTotal;
    /**
     * Null when the key is missing. Device's constructor keeps this same list reference.
     */
    @SerializedName("io_bit_mappings")
    private List<IOStatusBitMapping> ioStatusBitMappings;

    @SerializedName("gid")
    private String nodeId;
    @SerializedName("parentid")
    private String parentId;

    public String getCarId() {
        return carId;
    }

    public String[] getChannels() {
        return channels;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getFeature() {
        return feature;
    }

    /**
     * Compares only deviceId, matching hashCode. The getClass check means an instance of a
     * subclass never equals a Car.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Car car = (Car) o;

        // This object's deviceId must be non-null, or a NullPointerException is thrown; a null
        // deviceId on the other object only gives false.
        return deviceId.equals(car.deviceId);
    }

    /**
     * For NodeData this returns the "gid" node id.
     */
    @Override
    public String getTreeNodeId() {
        return nodeId;
    }

    public String getFuelExpr() {
        return fuelExpr;
    }

    @Override
    public String getTreeParentId() {
        return parentId;
    }

    @Override
    public int hashCode() {
        return deviceId.hashCode();
    }

    public Float getFuelTotal() {
        return fuelTotal;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<IOStatusBitMapping> getIoStatusBitMappings() {
        return ioStatusBitMappings;
    }

    /**
     * Returns the raw "isbind" int; Device converts it to a boolean with BooleanIntUtils.
     */
    public int getBinding() {
        return isbinding;
    }

    public String getLicense() {
        return license;
    }

    public String getName() {
        return name;
    }

    public Date getOffTime() {
        return offTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public boolean isExpired() {
        return BooleanIntUtils.toBoolean(expired);
    }

    @Override
    public String toString() {
        // channels goes through Arrays.toString so the elements print, rather than the array's
        // identity string.
        return "Car{" +
                "deviceId='" + deviceId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", carId='" + carId + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", license='" + license + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", offTime=" + offTime +
                ", remark='" + remark + '\'' +
                ", phone='" + phone + '\'' +
                ", isbinding=" + isbinding +
                ", protocol='" + protocol + '\'' +
                ", feature=" + feature +
                ", channels=" + Arrays.toString(channels) +
                ", slave=" + slave +
                ", expired=" + expired +
                ", fuelExpr='" + fuelExpr + '\'' +
                ", fuelTotal=" + fuelTotal +
                ", ioStatusBitMappings=" + ioStatusBitMappings +
                '}';
    }

    public boolean isSlave() {
        return BooleanIntUtils.toBoolean(slave);
    }
}
