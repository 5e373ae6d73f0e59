/*
 * Ratio and random-range helpers that share one Random.
 */
package app.util2;

import java.util.Random;

public class RandomUtils {
    public static double ratio(long a, long b) {
        // This is floating-point division, so a b of 0 gives Infinity or NaN rather than an
        // exception.
        return (double)a * 1.0 / (double)b;
    }

    // Random int in [min, max).
    public static int nextIntInRange(int min, int max) {
        // For min 3 and max 7, nextInt(4) gives 0..3, so the result is 3..6; max must exceed min.
        return RandomHolder.random.nextInt(max - min) + min;
    }

    public static class RandomHolder {
        private static final Random random = new Random();
    }
}
