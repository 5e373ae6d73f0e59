/*
 * Wraps the app's default SharedPreferences using the Gson from App.getComponent(). Ad info goes
 * through the inherited JSON cache with one key per device, while the user JSON and map type are
 * plain strings read or written directly.
 */
package com.fentevik.motorcycle.data.pref;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.bean.AdInfoBean;

public class DefaultPrefManager extends BasePrefManager {
    private static final String KEY_USER_JSON = "user_json";
    /**
     * Joined with a device id to form the key: id "42" gives "ad_info_42", so each device keeps
     * its own entry.
     */
    private static final String KEY_AD_INFO = "ad_info_";
    private static final String KEY_LAST_CAMERA = "last_camera_";

    DefaultPrefManager(Context context) {
        super(context, PreferenceManager.getDefaultSharedPreferences(context), App.getComponent().getGson());
    }

    @Deprecated
    public String getUserJson() {
        // Returns an empty string, not null, when nothing was stored.
        return mPref.getString(KEY_USER_JSON, "");
    }

    @Deprecated
    public void setUserJson(String mUserJson) {
        mPref.edit().putString(KEY_USER_JSON, mUserJson).apply();
    }

    public String getMapType() {
        // Returns null when unset; this class has no setter for the key.
        return mPref.getString("map_type", null);
    }

    public AdInfoBean getAdInfo(String deviceId) {
        return loadObject(AdInfoBean.class, KEY_AD_INFO + deviceId);
    }

    public void saveAdInfo(String deviceId, AdInfoBean object) {
        // Passing a null object removes the stored entry.
        saveObject(AdInfoBean.class, KEY_AD_INFO + deviceId, object);
    }
}
