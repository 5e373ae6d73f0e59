// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; an error's message.
package com.linecorp.linesdk;

public class LineApiError {
    /** The error of a response that has none. */
    public static final LineApiError DEFAULT = new LineApiError("");

    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
