package line.response;

/**
 * Ids in the 0x7f package point into the app's own resources; keep both in step with them.
 */
public final class ResourceIdsThree {

    // aapt resource value: 0x7f0a0010
    public static final int FIRST_RESOURCE_ID = 0x7f0a0010;

    // aapt resource value: 0x7f0a0011
    public static final int SECOND_RESOURCE_ID = 0x7f0a0011;

}
