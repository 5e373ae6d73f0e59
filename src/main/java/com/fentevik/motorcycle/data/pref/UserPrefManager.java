/*
 * Keeps per-user settings in a private preferences file named "user_pref", separate from the
 * default file. It adds typed accessors for the alarm flag and the latest language on top of the
 * inherited JSON cache.
 */
package com.fentevik.motorcycle.data.pref;

import android.content.Context;

import com.fentevik.motorcycle.App;

public class UserPrefManager extends BasePrefManager {
    public static final String KEY_JPUSH_ALIAS_SET_SUCCESS = "jpush_alias_set_success";
    public static final String KEY_LATEST_LANG = "latest_lang";
    public static final String KEY_RECEIVE_ALARM = "receive_alarm";

    UserPrefManager(Context context) {
        super(context, context.getSharedPreferences("user_pref", Context.MODE_PRIVATE), App.getComponent().getGson());
    }


    public boolean getReceiveAlarm() {
        // Defaults to true, so the flag reads as on until it is explicitly set to false.
        return mPref.getBoolean(KEY_RECEIVE_ALARM, true);
    }

    public void setReceiveAlarm(boolean lang) {
        mPref.edit().putBoolean(KEY_RECEIVE_ALARM, lang).apply();
    }

    public String getLatestLang() {
        // Returns an empty string when no language was saved.
        return mPref.getString(KEY_LATEST_LANG, "");
    }

    public void setLatestLang(String lang) {
        mPref.edit().putString(KEY_LATEST_LANG, lang).apply();
    }
}
