package com.fentevik.motorcycle.data;

import android.content.res.Configuration;

import java.util.Locale;

/**
 * The device tree as last fetched; the server answers in the app's language, so a change of
 * locale drops the tree and it is fetched again.
 */
public class DeviceCache {

    private final DevicesRepository repository;

    private Locale locale = Locale.getDefault();

    public DeviceCache(DevicesRepository repository) {
        this.repository = repository;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Locale newLocale = newConfig.getLocales().get(0);
        if (!newLocale.equals(locale)) {
            locale = newLocale;
            repository.resetDeviceTree();
        }
    }
}
