// Stand-in for com.linecorp.linesdk.LineGroup (LINE SDK for Android, not on Maven Central).
package com.linecorp.linesdk;

/**
 * Of the LINE SDK: a group the user belongs to. The built code only names the type.
 */
public class LineGroup {
}
