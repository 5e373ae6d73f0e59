// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; the credential of a login.
package com.linecorp.linesdk;

public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
