/*
 * Three int constants, firstViewId through thirdViewId, each fixed at compile time.
 */
package app.ids;

public final class ViewIds {
    public static final int firstViewId = 2131230922;
    public static final int secondViewId = 2131230924;
    public static final int thirdViewId = 2131230926;
}
