package app.openchat;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

import app.ui.text.TextRequest;
import line.response.d_2;

/**
 * Each call returns a d_2 wrapper, never the bare value.
 */
public interface OpenChatApi {
    d_2<OpenChatRoomInfo> fetchOpenChatRoom(TextRequest request);

    d_2<LineAccessToken> fetchAccessToken();

    d_2<Boolean> checkOpenChatStatus();
}
