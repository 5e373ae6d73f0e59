/*
 * One compile-time int constant, labelRes, holding a fixed value only.
 */
package app.support;

public final class ResourceIdsSingleAlt {
    public static final int labelRes = 2131558404;
}
