package app.util;

/**
 * Which build variant this is. This build is the default one: not the partner or regional build,
 * and without a default V2 server; it runs on phones, neither preset on a device nor embedded in one.
 */
public final class DeviceTypeUtil {
    /** The partner (DISTAR) build. */
    public static final boolean isDSTAR = isPartnerBuild();

    /** The regional (ISTS) build. */
    public static final boolean isISTS = isRegionalBuild();

    /** The GeckoRAM build; this default build is not it. */
    public static final boolean isGeckoRAM = false;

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

    /** The GT build, whose guides are those of the GT100 and GT320D; this default build is not it. */
    public static boolean isGtVariant() {
        return false;
    }

    public static boolean isPresetDevice() {
        return false;
    }

    public static boolean isEmbeddedDevice() {
        return false;
    }

    /** A restricted build hides the about screen's version and store rows. This build is not one. */
    public static boolean isRestricted() {
        return false;
    }

    /** Devices of this build report a parked state after a long stop. */
    public static boolean supportsParkedState() {
        return true;
    }

    /** The GeckoRAM build names the nearest landmark where the others show the address. */
    public static boolean useLandmark() {
        return isGeckoRAM;
    }

    /** A variant with the supported-device video set (the grid then hides its talk button); this default build is not one. */
    public static boolean isSupported() {
        return false;
    }

    /** Whether parking rows are read as stopped records (StoppedParkingReport); this build does not. */
    public static boolean useStoppedParkingReport() {
        return false;
    }

    /** A tablet: the screen's shorter side is at least 600dp. */
    public static boolean isTablet() {
        return appcontext.AppContextProvider.getContext().getResources()
                .getConfiguration().smallestScreenWidthDp >= 600;
    }
}
