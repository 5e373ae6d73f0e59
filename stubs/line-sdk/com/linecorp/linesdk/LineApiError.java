package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not served on Maven Central): there is no LINE
 * app or server here, so login returns to the caller as cancelled and token refresh fails as a
 * network error. The error of a failed call.
 */
public class LineApiError {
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
