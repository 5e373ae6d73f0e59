package line.response;

/**
 * All four ids lie in the app's 0x7f package and must match its current resources, or they point
 * elsewhere.
 */
public final class ResourceIdsFour {

    // aapt resource value: 0x7f0c0023
    public static final int FIRST_RESOURCE_ID = 0x7f0c0023;

    // aapt resource value: 0x7f0c00d6
    public static final int SECOND_RESOURCE_ID = 0x7f0c00d6;

    // aapt resource value: 0x7f0c010d
    public static final int THIRD_RESOURCE_ID = 0x7f0c010d;

    // aapt resource value: 0x7f0c0122
    public static final int FOURTH_RESOURCE_ID = 0x7f0c0122;

}
