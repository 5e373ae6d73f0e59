/*
 * Reads settings from the app's default shared preferences and offers one setter, for the
 * min-frames value. Most keys are string resources resolved through the stored context on each
 * call, while the log level and min-frames use fixed literal keys. An absent boolean reads as
 * false, the log level as 5, min-frames as -1 and the string option as empty.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import id.PrefKeys;

public class PrefsStore {
    private Context context;
    private SharedPreferences preferences;

    public PrefsStore(Context context) {
        // The application context serves both the key lookups and the preferences, so no
        // shorter-lived context is retained.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    public boolean isOption1() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_1_KEY), false);
    }

    public boolean isOption2() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_2_KEY), false);
    }

    public boolean isOption3() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_3_KEY), false);
    }

    public boolean isOption4() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_4_KEY), false);
    }

    public boolean isOption5() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_5_KEY), false);
    }

    public int getLogLevel() {
        return this.preferences.getInt("pref.log_level", 5);
    }

    public boolean isOption6() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_6_KEY), false);
    }

    public int getMinFrames() {
        return this.preferences.getInt("pref.min-frames", -1);
    }

    public String getStringOption() {
        return this.preferences.getString(this.context.getString(PrefKeys.STRING_OPTION_KEY), "");
    }

    public int getIntOption() {
        // Stored as a string and parsed on each read: "12" gives 12, while an absent key yields ""
        // and so 0.
        String string = this.preferences.getString(this.context.getString(PrefKeys.INT_OPTION_KEY), "");
        try {
            return Integer.valueOf(string).intValue();
        } catch (NumberFormatException e) {
            // Stored value is not a number
            return 0;
        }
    }

    public boolean isOption7() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_7_KEY), false);
    }

    public boolean isOption8() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_8_KEY), false);
    }

    public boolean isOption9() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_9_KEY), false);
    }

    public boolean isOption10() {
        return this.preferences.getBoolean(this.context.getString(PrefKeys.OPTION_10_KEY), false);
    }

    public void setMinFrames(int i) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getMinFrames already sees the new value.
        this.preferences.edit().putInt("pref.min-frames", i).apply();
    }
}
