package line.response;

/**
 * Ids in the 0x7f package point into the app's own resources; keep this in step with them.
 */
public final class ResourceIdsTwo {

    // aapt resource value: 0x7f08005f
    public static final int RESOURCE_ID = 0x7f08005f;

}
