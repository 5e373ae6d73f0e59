package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

public class AlarmReadParams implements Params {

    /**
     * The array is kept, not copied, so later changes to it alter what is sent.
     */
    public AlarmReadParams(int[] alarmIds) {
        this.alarmIds = alarmIds;
    }

    /**
     * 已读的报警的id列表
     */
    @c_2("batch")
    private int[] alarmIds;
}
