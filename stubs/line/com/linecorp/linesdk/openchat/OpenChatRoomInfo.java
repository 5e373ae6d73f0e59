// Stand-in for com.linecorp.linesdk.openchat.OpenChatRoomInfo (LINE SDK for Android, not on Maven Central).
package com.linecorp.linesdk.openchat;

/**
 * Of the LINE SDK: an open chat room. The built code only names the type.
 */
public class OpenChatRoomInfo {
}
