/*
 * One vertex, or the centre of a circle, in a fence shape, as Gson maps it from the lat, lng,
 * radius and sortid keys. It also implements Serializable so it can travel inside a serialized
 * Fence.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class FencePoint implements Serializable {
    /**
     * Point with a null id and every number 0, returned by Fence.getFirstPoint when a fence has no
     * points.
     */
    public static final FencePoint EMPTY = new FencePoint();

    @SerializedName("id") private String id;
    @Deprecated @SerializedName("fid") private String fid;
    @SerializedName("lat") private double lat;
    @SerializedName("lng") private double lng;
    /**
     * Fence.getRadiusText rounds this to whole metres before formatting it.
     */
    @SerializedName("radius") private double radius;
    @SerializedName("sortid") private int sortId;

    public FencePoint() {
    }

    /**
     * This constructor leaves id null and sortId 0. The five-argument one also sets those two, but
     * neither constructor sets fid.
     */
    public FencePoint(double lat, double lng, double radius) {
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
    }

    public FencePoint(String id, double lat, double lng, double radius, int sortId) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
        this.sortId = sortId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getRadius() {
        return radius;
    }

    public int getSortId() {
        return sortId;
    }

    @Override
    public String toString() {
        return "FencePoint{" +
                "id='" + id + '\'' +
                ", fid='" + fid + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", radius=" + radius +
                ", sortId=" + sortId +
                '}';
    }
}
