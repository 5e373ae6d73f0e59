package line.response;

/**
 * Ids in the 0x7f package point into the app's own resources; keep this in step with them.
 */
public final class ResourceIdsOne {

    // aapt resource value: 0x7f06018e
    public static final int RESOURCE_ID = 0x7f06018e;

}
