package app.openchat;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

import app.ui.text.TextRequest;
import line.response.LineApiResponse;

/**
 * Each call returns a LineApiResponse wrapper, never the bare value.
 */
public interface OpenChatApi {
    LineApiResponse<OpenChatRoomInfo> fetchOpenChatRoom(TextRequest request);

    LineApiResponse<LineAccessToken> fetchAccessToken();

    LineApiResponse<Boolean> checkOpenChatStatus();
}
