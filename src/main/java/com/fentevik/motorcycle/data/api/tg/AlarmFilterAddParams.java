/*
 * Request body that saves alarm filter settings. Each AlarmType becomes an id plus a push-notice
 * flag stored as an int, and the whole list is sent under the key filter.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.fentevik.motorcycle.data.api.model.AlarmType;

import java.util.ArrayList;
import java.util.List;

import app.util2.BooleanIntUtils;

import com.google.gson.annotations.SerializedName;

public class AlarmFilterAddParams implements Params {

    public static class Type {

        @SerializedName("aid")
        private int type;

        @SerializedName("notice")
        private int pushNotice;

        /**
         * Copies the alarm type id and converts isPushNotice to an int through BooleanIntUtils.
         */
        public Type(AlarmType alarmType) {
            this.type = alarmType.getType();
            this.pushNotice = BooleanIntUtils.toInt(alarmType.isPushNotice());
        }
    }

    /**
     * The types field initializer runs before this body, so the list already exists here. An empty
     * input gives an empty filter, and the input must be non-null.
     */
    public AlarmFilterAddParams(List<AlarmType> types) {

        for (AlarmType type: types
             ) {
            this.types.add(new Type(type));
        }
    }

    @SerializedName("filter")
    private List<Type> types = new ArrayList<>();
}
