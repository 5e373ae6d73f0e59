package com.fentevik.motorcycle;

import android.app.Activity;

import w8.c_2;

public final class AppInjector {
    /**
     * Writes the package-private field directly; call before App.a() is used.
     */
    public static void injectActivityProvider(
            App instance,
            c_2<Activity> activityProvider) {
        instance.activityProvider = activityProvider;
    }
}
