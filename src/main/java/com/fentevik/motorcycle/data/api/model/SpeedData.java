/*
 * One slice of a speed-distribution pie chart, decoded from JSON as a count and a level label. It
 * is exposed through PieData with the count as the value and the label as the text.
 */
package com.fentevik.motorcycle.data.api.model;

import cn.selrora.tracker.R;

import com.google.gson.annotations.SerializedName;

public class SpeedData implements PieData {

    /**
     * The deprecated indices 0 to 5 line up with LEVEL_STRING_IDS, and LEVELS_COUNT 6 is its
     * length. For example, LEVEL_60 (3) selects R.string.speed_pie_60.
     */
    @Deprecated
    public static final int LEVEL_0 = 0;
    @Deprecated
    public static final int LEVEL_20 = 1;
    @Deprecated
    public static final int LEVEL_40 = 2;
    @Deprecated
    public static final int LEVEL_60 = 3;
    @Deprecated
    public static final int LEVEL_80 = 4;
    @Deprecated
    public static final int LEVEL_100 = 5;
    @Deprecated
    public static final int LEVELS_COUNT = 6;
    @Deprecated
    private static final int[] LEVEL_STRING_IDS = new int[]{
            R.string.speed_pie_0,
            R.string.speed_pie_20,
            R.string.speed_pie_40,
            R.string.speed_pie_60,
            R.string.speed_pie_80,
            R.string.speed_pie_100,
    };

    @SerializedName("speed_count")
    private int count;
    @SerializedName("speed_level")
    private String levelString;


    /**
     * Widens the int count to a float slice value, so a count of 12 becomes 12.0f.
     */
    @Override
    public float getValue() {
        return getCount();
    }

    /**
     * The label is the server's level string as received, not one of the LEVEL_STRING_IDS
     * resources.
     */
    @Override
    public String getLabel() {
        return getLevelString();
    }

    public int getCount() {
        return count;
    }

    public String getLevelString() {
        return levelString;
    }

    @Override
    public String toString() {
        return "SpeedData{" +
                "count=" + count +
                ", levelString='" + levelString + '\'' +
                '}';
    }
}
