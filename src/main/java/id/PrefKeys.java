/*
 * Holds the Android string resource ids under which the player option preferences are stored. The
 * key text lives in the string resources, so each int must be resolved with getString before it
 * can be used as a preference key.
 */
package id;

import cn.selrora.tracker.R;

/** String ids of the preference keys PrefsStore reads (the player options). */
public final class PrefKeys {
    public static final int OPTION_1_KEY = R.string.pref_key_option_1;
    public static final int OPTION_2_KEY = R.string.pref_key_option_2;
    public static final int OPTION_3_KEY = R.string.pref_key_option_3;
    public static final int OPTION_4_KEY = R.string.pref_key_option_4;
    public static final int OPTION_5_KEY = R.string.pref_key_option_5;
    public static final int OPTION_6_KEY = R.string.pref_key_option_6;
    public static final int OPTION_7_KEY = R.string.pref_key_option_7;
    public static final int OPTION_8_KEY = R.string.pref_key_option_8;
    public static final int OPTION_9_KEY = R.string.pref_key_option_9;
    public static final int OPTION_10_KEY = R.string.pref_key_option_10;
    public static final int STRING_OPTION_KEY = R.string.pref_key_string_option;
    public static final int INT_OPTION_KEY = R.string.pref_key_int_option;

    /**
     * The class holds only constants and is never instantiated.
     */
    private PrefKeys() {
    }
}
