// Stand-in for the Baidu Map SDK's SDKInitializer: takes the privacy consent, keeps the application context
// (resource icons are decoded with it) and tells the coordinate system, BD09LL as the SDK's default.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static boolean agreed;
    private static Context context;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static CoordType getCoordType() {
        return CoordType.BD09LL;
    }


    /** The context given to initialize, for the stand-in's own classes. Not part of the SDK's API. */
    public static Context applicationContext() {
        return context;
    }
}
