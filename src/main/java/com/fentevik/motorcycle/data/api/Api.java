/*
 * Chooses the server base URL for API requests and reports whether the second-generation server
 * can be used. The build-dependent constants BASE_URL_V1 and BASE_URL_V2 are fixed when the class
 * loads. getBaseUrl, isBaseUrlV2Usable and isV2Enabled read the global preferences on every call,
 * so a preference change takes effect on the next request. resolveUrl builds on getBaseUrl and is
 * the single point where relative paths become absolute URLs.
 */
package com.fentevik.motorcycle.data.api;

import android.text.TextUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;

import java.net.URI;

import app.util.DeviceTypeUtil;

public class Api {
    public static final String GOOGLE_API = "https://maps.googleapis.com/";
    public static final String VIDEO_API = "video/api/";
    public static final String USER_API = "pass/api/";
    public static final String DATA_API = "datamotor/api/";
    public static final String BASE_URL_DEFAULT = "https://www.primary-server.example/";
    public static final String BASE_URL_DEFAULT_V2 = "https://v2.primary-server.example/";
    public static final String BASE_URL_ISTS = "https://www.regional-server.example/";
    public static final String BASE_URL_DISTAR = "https://www.partner-server.example/";
    public static final String BASE_URL_DISTAR_V2 = "https://v2.partner-server.example/";

    /**
     * Evaluated once at class load; a partner build wins over a regional build, and any other
     * build gets the default server.
     */
    public static final String BASE_URL_V1 = DeviceTypeUtil.isPartnerBuild() ? BASE_URL_DISTAR : (DeviceTypeUtil.isRegionalBuild() ? BASE_URL_ISTS : BASE_URL_DEFAULT);
    /**
     * Null when the build is neither a partner nor a default-V2 build, so callers must check for
     * null, as getBaseUrl does.
     */
    public static final String BASE_URL_V2 = DeviceTypeUtil.isPartnerBuild() ? BASE_URL_DISTAR_V2 :
            (DeviceTypeUtil.isDefaultV2Build() ? BASE_URL_DEFAULT_V2 : null);

    public static String getBaseUrl() {
        GlobalPrefManager prefManager = App.getComponent().getGlobalPrefManager();
        // A base URL set in the preferences takes precedence over the built-in ones
        String baseUrlTemp = prefManager.getBaseUrl4Debug();
        if (TextUtils.isEmpty(baseUrlTemp)) {
            // Example: on a regional build BASE_URL_V2 is null, so the V1 URL is returned even
            // when the V2 preference is set.
            if (prefManager.isWantV2Server() && BASE_URL_V2 != null) {
                baseUrlTemp = BASE_URL_V2;
            } else {
                baseUrlTemp = BASE_URL_V1;
            }

        }
        return baseUrlTemp;
    }

    public static boolean isBaseUrlV2Usable() {
        return hasCustomOrV2Url(App.getComponent().getGlobalPrefManager());
    }

    private static boolean hasCustomOrV2Url(GlobalPrefManager mgr) {
        // True with a custom preference URL even when no built-in V2 server exists.
        return BASE_URL_V2 != null || !TextUtils.isEmpty(mgr.getBaseUrl4Debug());
    }

    public static boolean isV2Enabled() {
        GlobalPrefManager prefManager = App.getComponent().getGlobalPrefManager();
        // Requires both the user's V2 preference and a usable V2 target.
        return prefManager.isWantV2Server() && hasCustomOrV2Url(prefManager);
    }

    public static String resolveUrl(String path) {
        // Standard URI resolution: a relative path without a leading slash is appended after the
        // base path, while a path starting with "/" replaces the base URL's path.
        return URI.create(getBaseUrl()).resolve(path).toString();
    }

}
