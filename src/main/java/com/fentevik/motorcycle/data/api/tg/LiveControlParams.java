/*
 * Request body for controlling a device's live media channels: a device id, a list of per-channel
 * commands and the command count. The count is copied from the list size in the constructor, so it
 * matches only while the list is left unchanged. The three-argument constructor is a shortcut for
 * a single stream-type switch on one channel.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveControlParams implements Params {

    @SerializedName("devid")
    private String deviceId;

    @SerializedName("count")
    private int cmdListSize;

    @SerializedName("chns")
    private List<Cmd> cmdList;

    /**
     * For example, (id, 2, PARAM_STREAM_TYPE_SUB) sends one command for channel 2 with control 1
     * and param 1, and a count of 1. The wrapped list is immutable.
     */
    public LiveControlParams(String deviceId, int channelId, int param) {
        this(deviceId,Collections.singletonList(new Cmd(channelId,Cmd.CMD_STREAM_TYPE,param)));
    }

    /**
     * cmdList must be non-null because its size is read here. An empty list sends a count of 0.
     */
    public LiveControlParams(String deviceId, List<Cmd> cmdList) {
        this.deviceId = deviceId;
        this.cmdList = cmdList;
        this.cmdListSize = cmdList.size();
    }



    /**
     * One channel command whose param meaning depends on cmd. Values 0 to 2 go with
     * CMD_CLOSE_MEDIA and values 0 to 1 with CMD_STREAM_TYPE, so the same number means different
     * things under each.
     */
    public static class Cmd {
        /**
         * 关闭码流
         */
        public static final int CMD_CLOSE_MEDIA = 0;
        /**
         * 切换码流
         */
        public static final int CMD_STREAM_TYPE = 1;

        /**
         * 关闭码流
         */
        public static final int PARAM_CLOSE_MEDIA_ALL = 0;
        public static final int PARAM_CLOSE_MEDIA_AUDIO = 1;
        public static final int PARAM_CLOSE_MEDIA_VIDEO = 2;
        /**
         * 切换码流参数
         */
        public static final int PARAM_STREAM_TYPE_MAIN = 0;
        public static final int PARAM_STREAM_TYPE_SUB = 1;

        @SerializedName("chn")
        private int channelId;

        /**
         * @see #CMD_CLOSE_MEDIA
         * @see #CMD_STREAM_TYPE
         */
        @SerializedName("control")
        private int cmd;

        /**
         * @see #PARAM_CLOSE_MEDIA_ALL
         * @see #PARAM_CLOSE_MEDIA_AUDIO
         * @see #PARAM_CLOSE_MEDIA_VIDEO
         * @see #PARAM_STREAM_TYPE_MAIN
         * @see #PARAM_STREAM_TYPE_SUB
         */
        @SerializedName("param")
        private int param;

        public Cmd(int channelId, int cmd, int param) {
            this.channelId = channelId;
            this.cmd = cmd;
            this.param = param;
        }
    }
}
