// Stand-in for com.linecorp.linesdk.LineAccessToken (LINE SDK for Android, not on Maven Central).
package com.linecorp.linesdk;

/**
 * Of the LINE SDK: the user's access token, as LineApi reads it after a login or a refresh.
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
