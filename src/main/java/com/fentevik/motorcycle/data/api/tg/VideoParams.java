package com.fentevik.motorcycle.data.api.tg;

import java.util.Collections;
import java.util.List;

import app.util2.BooleanIntUtils;

import annotation.ParamKey;

public class VideoParams implements Params
{
    @ParamKey("devid")
    private String deviceId;
    @ParamKey("count")
    private int count;
    @ParamKey("chns")
    private List<ChannelParams> channels;

    /**
     * count is read from channels once, here; channels must not be null.
     */
    public VideoParams(String deviceId, List<ChannelParams> channels)
    {
        this.deviceId = deviceId;
        this.count = channels.size();
        this.channels = channels;
    }

    public static VideoParams forChannel(String deviceId, int channelId)
    {
        // One channel with audio on gives count 1.
        return new VideoParams(deviceId, Collections.singletonList(new ChannelParams(channelId, true)));
    }

    /**
     * 视频通道参数。
     */
    public static class ChannelParams
    {
        @ParamKey("chn")
        private int id;
        @ParamKey("audio")
        private int audio;

        public ChannelParams(int id, boolean audio)
        {
            this.id = id;
            // The server takes the audio flag as an int, not a boolean.
            this.audio = BooleanIntUtils.toInt(audio);
        }
    }
}
