/*
 * Holds two attribute id arrays of one entry each; both index constants are 0 and select that
 * single entry.
 */
package res.arrays;

/**
 * 资源索引id
 */

public final class ArrayIds {
    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 0;
    public static final int[] FIRST_ATTRS = {2130969004};
    public static final int[] SECOND_ATTRS = {2130969167};
}
