/*
 * Request body for video on a device's channels: count is derived from the channel list, and each
 * channel carries its id and an audio flag sent as an int.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.util.Collections;
import java.util.List;

import app.util2.BooleanIntUtils;

import com.google.gson.annotations.SerializedName;

public class VideoParams implements Params
{
    @SerializedName("devid")
    private String deviceId;
    @SerializedName("count")
    private int count;
    @SerializedName("chns")
    private List<ChannelParams> channels;

    public VideoParams(String deviceId, List<ChannelParams> channels)
    {
        this.deviceId = deviceId;
        // count is fixed here, while the list is kept by reference, so later changes to it do not
        // update count.
        this.count = channels.size();
        this.channels = channels;
    }

    public static VideoParams forChannel(String deviceId, int channelId)
    {
        // Example: forChannel(d, 3) gives count 1 and one channel with id 3 and audio on.
        return new VideoParams(deviceId, Collections.singletonList(new ChannelParams(channelId, true)));
    }

    /**
     * 视频通道参数。
     */
    public static class ChannelParams
    {
        @SerializedName("chn")
        private int id;
        @SerializedName("audio")
        private int audio;

        public ChannelParams(int id, boolean audio)
        {
            this.id = id;
            // The boolean is converted to an int through BooleanIntUtils before serialization.
            this.audio = BooleanIntUtils.toInt(audio);
        }
    }
}
