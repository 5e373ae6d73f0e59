package com.linecorp.linesdk.api;

import android.content.Context;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;

import line.response.LineApiResponse;
import line.response.LineApiResponseCode;

/**
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): there is no LINE
 * app or server here, so login returns to the caller as cancelled and token refresh fails as a
 * network error. Builds the client for a channel.
 */
public class LineApiClientBuilder {
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.channelId = channelId;
    }

    public LineApiClient build() {
        return () -> LineApiResponse.<LineAccessToken>error(LineApiResponseCode.NETWORK_ERROR,
                new LineApiError("LINE platform not reachable (channel " + channelId + ")"));
    }
}
