package line.response;

/**
 * Ids in the 0x7f package point into the app's own resources; keep both in step with them.
 */
public final class ResourceIdsFive {

    // aapt resource value: 0x7f0d000d
    public static final int FIRST_RESOURCE_ID = 0x7f0d000d;

    // aapt resource value: 0x7f0d000e
    public static final int SECOND_RESOURCE_ID = 0x7f0d000e;

}
