/*
 * One compile-time int constant, iconRes, holding a fixed value only.
 */
package app.support;

public final class ResourceIdsSingle {
    public static final int iconRes = 2131230879;
}
