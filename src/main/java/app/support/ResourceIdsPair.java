/*
 * Two compile-time int constants, firstRes and secondRes, with fixed values.
 */
package app.support;

public final class ResourceIdsPair {
    public static final int firstRes = 2131492934;
    public static final int secondRes = 2131492935;
}
