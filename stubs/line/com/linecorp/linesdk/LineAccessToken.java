// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; an access token.
package com.linecorp.linesdk;

public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
