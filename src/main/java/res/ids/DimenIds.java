/*
 * Holds one dimension resource id as a compile-time constant.
 */
package res.ids;

/**
 * 资源id
 */

public final class DimenIds {
    public static final int DIMEN_ID = 2131297276;
}
