/*
 * Query parameters for one device's journey history between a start and an end time. Gson writes
 * the two Date fields in whatever date format its instance is configured with. The class is also
 * Serializable, so the whole query can be passed through Java serialization.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * 历史行程的查询参数
 *
 */
public class JourneyHistoryParams implements Serializable, Params {

    /**
     * 需要查询的设备id
     */
    @SerializedName("devid")
    private String deviceId;

    /**
     * 查询的开始时间
     */
    @SerializedName("starttime")
    private Date startTime;

    /**
     * 查询的结束时间
     */
    @SerializedName("endtime")
    private Date endTime;

    /**
     * 历史行程的查询参数
     * @param deviceId 需要查询的设备id
     * @param startTime 查询的开始时间
     * @param endTime 查询的结束时间
     */
    public JourneyHistoryParams(String deviceId, Date startTime, Date endTime) {
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Shows every field for logging, with dates rendered by Date.toString rather than by the
     * serialized JSON format.
     */
    @Override
    public String toString() {
        return "JourneyHistoryParams{" +
                "deviceId='" + deviceId + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
