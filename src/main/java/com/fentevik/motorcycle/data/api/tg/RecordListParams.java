/*
 * Request body for listing a device's recordings in a time window. It adds filters for alarm flag,
 * media, stream and storage type, where 0 means no alarm filter or all types.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import app.util2.LocalDates;

import com.google.gson.annotations.SerializedName;

public class RecordListParams implements Params
{
    /**
     * Read once from LocalDates.INSTANCE.getEpoch() when the class loads.
     */
    public static final Date TIME_UNDEFINDED = LocalDates.INSTANCE.getEpoch();

    public static final int ALARM_FLAG_NONE = 0;

    public static final int CHANNEL_ID_ALL = 0;

    public static final int MEDIA_TYPE_ALL = 0;
    public static final int MEDIA_TYPE_AUDIO = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    public static final int STORAGE_TYPE_ALL = 0;
    public static final int STORAGE_TYPE_MAIN = 1;
    public static final int STORAGE_TYPE_ALT = 2;

    public static final int STREAM_TYPE_ALL = 0;
    public static final int STREAM_TYPE_MAIN = 1;
    public static final int STREAM_TYPE_SUB = 2;

    /**
     * Neither constructor sets newly, so every request sends it as 1.
     */
    @SerializedName("newly")
    private int newly = 1;
    @SerializedName("devid")
    private String deviceId;
    @SerializedName("chn")
    private int channelId;
    @SerializedName("starttime")
    private Date startTime;
    @SerializedName("endtime")
    private Date endTime;
    @SerializedName("alert")
    private int alarmFlag;
    @SerializedName("type")
    private int mediaType;
    @SerializedName("stream")
    private int streamType;
    @SerializedName("storage")
    private int storageType;

    /**
     * Asks for everything: no alarm flag and all media, stream and storage types, each passed as
     * 0.
     */
    public RecordListParams(String deviceId, int channelId, Date startTime, Date endTime)
    {
        this(deviceId, channelId, startTime, endTime, ALARM_FLAG_NONE, MEDIA_TYPE_ALL, STREAM_TYPE_ALL, STORAGE_TYPE_ALL);
    }

    public RecordListParams(String deviceId, int channelId, Date startTime, Date endTime, int alarmFlag, int mediaType, int streamType, int storageType)
    {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.alarmFlag = alarmFlag;
        this.mediaType = mediaType;
        this.streamType = streamType;
        this.storageType = storageType;
    }
}
