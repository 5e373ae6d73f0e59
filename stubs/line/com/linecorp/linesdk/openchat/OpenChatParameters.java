// Stand-in for com.linecorp.linesdk.openchat.OpenChatParameters (LINE SDK for Android, not on Maven Central).
package com.linecorp.linesdk.openchat;

/**
 * Of the LINE SDK: what an open chat room is created with. The built code only names the type.
 */
public class OpenChatParameters {
}
