/*
 * Binding record mapped from JSON with a fid and a numeric id, plus AlarmType, which packs entry
 * and exit alarm flags into one int.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class FenceBinding extends BaseFenceBinding {
    /**
     * Shared fallback that FenceWithBinding returns when it has no binding.
     */
    public static final FenceBinding EMPTY = new FenceBinding();

    @SerializedName("fid") private String fid;
    @SerializedName("id") private int id;

    /**
     * Flags: 1 for in, 2 for out, and 0 (TYPE_IN_OUT_CLOSE) for neither. combine(true, false)
     * gives 1 and combine(true, true) gives 1 | 2 = 3; isFlagIn and isFlagOut each test one bit of
     * that value.
     */
    public static class AlarmType {
        public static final int TYPE_FLAG_IN = 1;
        public static final int TYPE_FLAG_OUT = 1 << 1;
        public static final int TYPE_IN_OUT_CLOSE = 0;

        public static int combine(boolean in, boolean out) {
            return (in ? TYPE_FLAG_IN : 0) | (out ? TYPE_FLAG_OUT : 0);
        }

        public static AlarmType of(int type) {
            return new AlarmType(type);
        }

        private final int type;

        private AlarmType(int type) {
            this.type = type;
        }

        public boolean isFlagIn() {
            return (type & TYPE_FLAG_IN) != 0;
        }

        public boolean isFlagOut() {
            return (type & TYPE_FLAG_OUT) != 0;
        }
    }
}
