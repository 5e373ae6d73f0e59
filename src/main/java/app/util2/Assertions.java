package app.util2;

/**
 * Checks of states the code relies on; a failed check throws IllegalStateException.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkTrue(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("check failed");
        }
    }
}
