package com.fentevik.motorcycle.data.api.tg;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 报警报表的接口查询参数
 */
public class AlarmReportParams extends ReportParams {

    /**
     * 需要查询的报警类型id(多个以逗号分隔)
     */
    @SerializedName("aid")
    private String alarmTypes;

    /**
     * 语言
     */
    @SerializedName("lang")
    private String lang = AppUtils.getLanguage();

    /**
     * 报警报表的接口查询参数
     * @param deviceId 需查询的设备id
     * @param startTime 查询的开始时间
     * @param endTime 查询的结束时间
     * @param now 当前的时间
     * @param typeId 需查询的类型id
     * @param alarmTypeIds 需要查询的报警类型id(多个以逗号分隔)
     */
    public AlarmReportParams(String deviceId, Date startTime, Date endTime, Date now,int typeId, List<Integer> alarmTypeIds) {
        // The lang initializer runs only after the super constructor returns.
        super(deviceId, startTime, endTime, now, typeId);
        // Ids are joined with commas: [3, 7, 12] becomes "3,7,12". A null list throws.
        this.alarmTypes = TextUtils.join(",",alarmTypeIds);
    }
}
