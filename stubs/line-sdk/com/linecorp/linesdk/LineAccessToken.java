package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not served on Maven Central): there is no LINE
 * app or server here, so login returns to the caller as cancelled and token refresh fails as a
 * network error. An access token.
 */
public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
