package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): there is no LINE
 * app or server here, so login returns to the caller as cancelled and token refresh fails as a
 * network error. The logged-in user's profile.
 */
public class LineProfile {
    private final String displayName;

    public LineProfile(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
