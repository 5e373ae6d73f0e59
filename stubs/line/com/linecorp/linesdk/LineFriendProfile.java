// Stand-in for com.linecorp.linesdk.LineFriendProfile (LINE SDK for Android, not on Maven Central).
package com.linecorp.linesdk;

/**
 * Of the LINE SDK: a friend's profile. The built code only names the type.
 */
public class LineFriendProfile {
}
