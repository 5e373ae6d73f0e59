/*
 * Interceptor that converts failures into ApiException and unwraps the server's JSON envelope. A
 * non-2xx status becomes an ApiException carrying the HTTP code. Otherwise the body must be an
 * object with "code", "result" and "msg", and only the "result" value is passed on as the new
 * body. Requests marked with HEADER_ORIGINAL_RESP skip the unwrapping and receive the raw
 * successful response.
 */
package com.fentevik.motorcycle.data.api;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ErrorProcessInterceptor implements Interceptor {

    private static final String HEADER_ORIGINAL_RESP_NAME = "__original_resp__";
    public static final String HEADER_ORIGINAL_RESP = HEADER_ORIGINAL_RESP_NAME + ": 1";

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean queryOriginal = false;
        if (request.header(HEADER_ORIGINAL_RESP_NAME) != null) {
            queryOriginal = true;
            // The marker header is only a local flag and is stripped before the request is sent.
            request = request.newBuilder().removeHeader(HEADER_ORIGINAL_RESP_NAME).build();
        }
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            // Closing releases the connection, because the body is never read on this path.
            response.close();
            throw new ApiException(response.code(), response.message());
        } else if (queryOriginal) {
            return response;
        }
        // Unwrap the "result" field or turn a non-zero "code" into an ApiException
        ResponseBody body = response.body();
        // Reading consumes the body, so a new body must be built from data below.
        String contentStr = body.string();
        String data;
        try {
            JSONObject json = new JSONObject(contentStr);
            int code = json.getInt("code");
            // "result" is required even when code is non-zero; without it the JSONException path
            // yields CODE_ERROR_JSON_PARSE. A non-string result is coerced to its JSON text.
            data = json.getString("result");
            if (code != ApiException.CODE_OK) {
                throw new ApiException(code, json.getString("msg"));
            }
        } catch (JSONException e) {
            // Also covers a body that is not a JSON object at all.
            throw new ApiException(ApiException.CODE_ERROR_JSON_PARSE, e);
        }

        // The original status and headers are kept; only the body is replaced.
        return response.newBuilder()
                .body(ResponseBody.create(body.contentType(), data))
                .build();
    }

}
