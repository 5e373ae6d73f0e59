package app.openchat;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatParameters;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

import line.response.LineApiResponse;

/**
 * Each call returns a LineApiResponse wrapper, never the bare value.
 */
public interface OpenChatApi {
    LineApiResponse<OpenChatRoomInfo> fetchOpenChatRoom(OpenChatParameters request);

    LineApiResponse<LineAccessToken> fetchAccessToken();

    LineApiResponse<Boolean> checkOpenChatStatus();
}
