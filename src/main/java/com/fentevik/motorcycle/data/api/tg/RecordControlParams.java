/*
 * Holds a playback control request for a device's recorded video: device and channel, a command
 * from the CMD constants, a speed from the SPEED constants, and a seek time.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class RecordControlParams implements Params
{
    /**
     * 无效的速度。
     */
    public static final int SPEED_INVALID = 0;

    /**
     * 1倍速。
     */
    public static final int SPEED_X1 = 1;

    /**
     * 2倍速。
     */
    public static final int SPEED_X2 = 2;

    /**
     * 3倍速。
     */
    public static final int SPEED_X3 = 3;

    /**
     * 8倍速。
     */
    public static final int SPEED_X8 = 4;

    /**
     * 16倍速。
     */
    public static final int SPEED_X16 = 5;


    /**
     * 开始播放;
     */
    public static final int CMD_START = 0;

    /**
     * 暂停播放;
     */
    public static final int CMD_PAUSE = 1;

    /**
     * 结束播放;
     */
    public static final int CMD_STOP = 2;

    /**
     * 前进;
     */
    public static final int CMD_FORWARD = 3;

    /**
     * 后退;
     */
    public static final int CMD_BACKWARD = 4;

    /**
     * 拖动到指定时间点播放;
     */
    public static final int CMD_SEEK = 5;

    /**
     * 播放关键帧;
     */
    public static final int CMD_KEY_FRAME = 6;


    @SerializedName("devid")
    private String deviceId;
    @SerializedName("chn")
    private int channelId;
    /**
     * Takes one of the CMD constants, from CMD_START (0) to CMD_KEY_FRAME (6).
     */
    @SerializedName("control")
    private int cmd;
    /**
     * Takes a SPEED constant; these codes are ordinal rather than multipliers, so 8x is sent as 4
     * and 16x as 5.
     */
    @SerializedName("speed")
    private int speed;
    /**
     * Serialized as seek; the CMD_SEEK constant describes playing from a chosen time point.
     */
    @SerializedName("seek")
    private Date seekTime;
}
