package app.util;

/**
 * Which build variant this is. This build is the default one: not the partner or regional build,
 * and without a default V2 server.
 */
public final class DeviceTypeUtil {
    private DeviceTypeUtil() {
    }

    public static boolean isPartnerBuild() {
        return false;
    }

    public static boolean isRegionalBuild() {
        return false;
    }

    public static boolean isDefaultV2Build() {
        return false;
    }

    /** A restricted build hides the about screen's version and store rows. This build is not one. */
    public static boolean isRestricted() {
        return false;
    }
}
