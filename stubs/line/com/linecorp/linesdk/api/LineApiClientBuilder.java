// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; builds a client whose calls fail, as no
// LINE session can exist.
package com.linecorp.linesdk.api;

import android.content.Context;

import com.linecorp.linesdk.LineApiError;

import line.response.LineApiResponse;
import line.response.LineApiResponseCode;

public class LineApiClientBuilder {
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.channelId = channelId;
    }

    public LineApiClient build() {
        return () -> LineApiResponse.error(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR,
                new LineApiError("LINE is not installed; no session for channel " + channelId));
    }
}
