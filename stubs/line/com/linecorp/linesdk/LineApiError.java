// Stand-in for com.linecorp.linesdk.LineApiError (LINE SDK for Android, not on Maven Central).
package com.linecorp.linesdk;

/**
 * The error of a LINE API call; DEFAULT is the value that successful responses carry.
 */
public class LineApiError {
    public static final LineApiError DEFAULT = new LineApiError("");

    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LineApiError && message.equals(((LineApiError) o).message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
