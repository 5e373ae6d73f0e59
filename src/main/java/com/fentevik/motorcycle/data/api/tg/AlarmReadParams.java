/*
 * Request body that marks a batch of alarms as read by their ids.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class AlarmReadParams implements Params {

    /**
     * Stores the caller's array itself, not a copy, so later changes to it show up when the object
     * is serialized.
     */
    public AlarmReadParams(int[] alarmIds) {
        this.alarmIds = alarmIds;
    }

    /**
     * 已读的报警的id列表
     */
    @SerializedName("batch")
    private int[] alarmIds;
}
