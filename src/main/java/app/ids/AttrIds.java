/*
 * Three int constants, firstAttrId through thirdAttrId, each fixed at compile time.
 */
package app.ids;

public final class AttrIds {
    public static final int firstAttrId = 2130968623;
    public static final int secondAttrId = 2130969106;
    public static final int thirdAttrId = 2130969279;
}
