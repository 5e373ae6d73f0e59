package com.fentevik.motorcycle;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class AppInjector {
    /**
     * Writes the package-private field directly; call before App.activityInjector() is used.
     */
    public static void injectActivityProvider(
            App instance,
            DispatchingAndroidInjector<Activity> activityProvider) {
        instance.activityProvider = activityProvider;
    }
}
