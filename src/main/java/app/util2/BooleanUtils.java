package app.util2;

/**
 * Boolean helpers.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    /**
     * A null value counts as false.
     */
    public static boolean booleanOrFalse(Boolean value) {
        return value != null && value;
    }
}
