package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import appcontext.AppContextProvider;

/**
 * The app's settings file (the default shared preferences). load() reads it into memory once,
 * before the first screen reads a setting, so no screen waits on the disk.
 */
public class SettingsStore {

    private static volatile SettingsStore loaded;

    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void load() {
        if (loaded == null) {
            synchronized (SettingsStore.class) {
                if (loaded == null) {
                    SettingsStore store = new SettingsStore(AppContextProvider.getContext());
                    // getAll blocks until the file is read.
                    store.preferences.getAll();
                    loaded = store;
                }
            }
        }
    }

    /** Whether the live trace shows its ACC light control (on until the user turns it off). */
    public boolean isAccLightEnabled() {
        return preferences.getBoolean("acc_light_enabled", true);
    }

    public void setAccLightEnabled(boolean enabled) {
        preferences.edit().putBoolean("acc_light_enabled", enabled).apply();
    }
}
