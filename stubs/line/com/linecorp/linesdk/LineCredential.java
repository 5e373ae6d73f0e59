package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): there is no LINE
 * app or server here, so login returns to the caller as cancelled and token refresh fails as a
 * network error. The credential a login gives.
 */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
