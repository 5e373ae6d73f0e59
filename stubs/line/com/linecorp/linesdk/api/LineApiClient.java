// Stand-in for the LINE SDK (com.linecorp.linesdk, not on Maven Central): LINE is never installed here; the API client.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;

import line.response.LineApiResponse;

public interface LineApiClient {
    LineApiResponse<LineAccessToken> refreshAccessToken();
}
