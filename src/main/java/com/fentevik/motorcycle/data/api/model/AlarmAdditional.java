/*
 * Keeps an alarm's extra fields as an insertion-ordered map and either renders them as text or
 * passes them through a Parcel. describe joins the entries into lines; the Parcelable part writes
 * the map whole and reads it back into a new instance.
 */
package com.fentevik.motorcycle.data.api.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The free-form "additional" object of an alarm: whatever keys the server sends, in their order.
 */
public class AlarmAdditional extends LinkedHashMap<String, Object> implements Parcelable {

    public AlarmAdditional() {
    }

    /**
     * One "key: value" line per entry; null when there are none.
     */
    public CharSequence describe(Context context, int type) {
        if (isEmpty()) {
            // An empty map gives null rather than an empty string, so a caller can tell there is
            // nothing to show.
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : entrySet()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            // Values print through String.valueOf, so {"speed": 80, "zone": null} gives "speed:
            // 80\nzone: null".
            text.append(e.getKey()).append(": ").append(e.getValue());
        }
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this);
    }

    public static final Creator<AlarmAdditional> CREATOR = new Creator<AlarmAdditional>() {
        @Override
        public AlarmAdditional createFromParcel(Parcel source) {
            AlarmAdditional additional = new AlarmAdditional();
            // readMap fills the new map in the order writeMap wrote it, so the line order of
            // describe survives the parcel; the class loader is used for values that need one.
            source.readMap(additional, AlarmAdditional.class.getClassLoader());
            return additional;
        }

        @Override
        public AlarmAdditional[] newArray(int size) {
            return new AlarmAdditional[size];
        }
    };
}
