/*
 * Request body for playing back part of a recording on a device. It copies the recording's
 * channel, end time and types, and lets the caller choose the start time.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.fentevik.motorcycle.data.api.model.RecordData;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class RecordPlayParams implements Params
{
    @SerializedName("newly")
    private int newly;
    @SerializedName("devid")
    private String deviceId;
    @SerializedName("chn")
    private int channelId;
    @SerializedName("starttime")
    private Date startTime;
    @SerializedName("endtime")
    private Date endTime;
    @SerializedName("type")
    private int mediaType;
    @SerializedName("stream")
    private int streamType;
    @SerializedName("storage")
    private int storageType;

    /**
     * Copies channel, end time (getEntTime), media, stream and storage type from the recording and
     * fixes newly at 1, so playback can start at any caller-given time before the recording's end.
     */
    public RecordPlayParams(String deviceId, RecordData recordData, Date startTime)
    {
        this(deviceId, recordData.getChannelId(), 1, startTime, recordData.getEntTime(),
                recordData.getMediaType(), recordData.getStreamType(), recordData.getStorageType());
    }

    /**
     * Unlike RecordListParams, newly is passed in here rather than fixed at 1.
     */
    public RecordPlayParams(String deviceId, int channelId, int newly, Date startTime, Date endTime, int mediaType, int streamType, int storageType)
    {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.newly = newly;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mediaType = mediaType;
        this.streamType = streamType;
        this.storageType = storageType;
    }
}
