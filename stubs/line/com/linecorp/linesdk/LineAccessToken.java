// Stand-in for com.linecorp.linesdk.LineAccessToken (LINE SDK for Android, not on Maven Central).
package com.linecorp.linesdk;

/**
 * Of the LINE SDK: the user's access token. The built code only names the type.
 */
public class LineAccessToken {
}
