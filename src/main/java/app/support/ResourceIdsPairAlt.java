/*
 * Two compile-time int constants, titleRes and messageRes, with fixed values.
 */
package app.support;

public final class ResourceIdsPairAlt {
    public static final int titleRes = 2131821097;
    public static final int messageRes = 2131821449;
}
