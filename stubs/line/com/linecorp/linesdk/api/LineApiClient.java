package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;

import line.response.LineApiResponse;

/**
 * Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): there is no LINE
 * app or server here, so login returns to the caller as cancelled and token refresh fails as a
 * network error. Calls to the LINE platform.
 */
public interface LineApiClient {
    LineApiResponse<LineAccessToken> refreshAccessToken();
}
