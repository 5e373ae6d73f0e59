package app.record;

/**
 * Reasons a recording fails.
 */
public final class RecordErrors {

    /** The recorder could not be set up (no stream playing, output not writable). */
    public static class SetupException extends Exception {
        public SetupException(String message) {
            super(message);
        }
    }

    /** The recording ended before enough data was written to make a file. */
    public static class TooLittleDataException extends Exception {
        public TooLittleDataException(String message) {
            super(message);
        }
    }

    private RecordErrors() {
    }
}
