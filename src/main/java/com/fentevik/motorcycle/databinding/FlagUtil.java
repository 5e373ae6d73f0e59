/*
 * Bit-mask helpers for int flag sets.
 */
package com.fentevik.motorcycle.databinding;

public class FlagUtil {
    public static boolean containsFlag(int flag, int flags, int flagMask) {
        // True when flags and flagMask share any set bit, e.g. flags 0b0110 with mask 0b0100.
        return (flagMask & flags) != 0;
    }

    public static int setFlag(int flags, int flagMask, boolean add) {
        // Example: setFlag(0b0110, 0b0100, false) gives 0b0010; with add true the mask bits are
        // ORed in.
        return add ? flags | flagMask : flags & ~flagMask;
    }
}
