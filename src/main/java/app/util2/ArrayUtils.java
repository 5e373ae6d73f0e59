/*
 * Small array helpers: varargs to array, floor search in an ascending float array, int-array
 * concatenation and linear search.
 */
package app.util2;

import java.util.Arrays;

public class ArrayUtils {

    public static <T> T[] asArray(T... a) {
        return a;
    }

    // Index of the greatest element not above v, or -1 if v is below all elements.
    public static int indexOfSorted(float[] a, float v) {
        int r = Arrays.binarySearch(a, v);
        // For {1, 3, 5}: v=4 gives r=-3 and returns 1; v=3 returns 1 directly; v=0 gives r=-1 and
        // returns -1.
        return r >= 0 ? r : -r - 2;
    }

    public static int[] concatIntArrays(int[]... n) {
        int r = 0;

        // A first pass sums the lengths so the result array is allocated once; with no arguments
        // the result is empty.
        for (int[] a : n) {
            r += a.length;
        }

        int[] a = new int[r];
        int i = 0;

        for (int[] v : n) {
            System.arraycopy(v, 0, a, i, v.length);
            i += v.length;
        }

        return a;
    }

    public static int indexOf(int[] a, int v) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == v) {
                return i;
            }
        }

        return -1;
    }
}
