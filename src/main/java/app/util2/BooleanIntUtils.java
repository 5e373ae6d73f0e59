/*
 * Converts true to 1 and false to 0, and treats any non-zero int as true.
 */
package app.util2;

public final class BooleanIntUtils {

    public static int toInt(boolean b) {
        return b ? 1 : 0;
    }

    public static boolean toBoolean(int i) {
        return i != 0;
    }
}
