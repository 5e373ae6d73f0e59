/*
 * Rewrites requests marked with the HEADER_NAME header so that all their parameters travel as one
 * URL-encoded JSON object in a parameter named "data". Retrofit methods opt in by adding HEADER,
 * and the marker is removed from each rewritten request. Unmarked requests pass through unchanged.
 */
package com.fentevik.motorcycle.data.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DataParamsInterceptor implements Interceptor {

    public static final String HEADER_NAME = "__merge_data_params__";
    public static final String HEADER = HEADER_NAME + ": 1";
    public static final String PARAMS_NAME = "data";

    private Gson mGson;

    public DataParamsInterceptor(Gson gson) {
        mGson = gson;
    }

    // Replaces all query or form parameters by a single JSON-encoded "data" parameter
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(HEADER_NAME) != null) {
            // LinkedHashMap keeps parameter order in the JSON; a repeated name keeps its first
            // position but only its last value.
            final Map<String, String> params = new LinkedHashMap<>();
            if ("GET".equals(request.method())) {
                HttpUrl url = request.url();
                for (int i = 0, count = url.querySize(); i < count; i++) {
                    params.put(url.queryParameterName(i), url.queryParameterValue(i));
                }
                HttpUrl.Builder builder = url.newBuilder();
                // Removing by name drops every occurrence, so no original query parameter remains
                // beside "data".
                for (String key : params.keySet()) {
                    builder.removeAllQueryParameters(key);
                }
                // Example: ?a=1&b=x becomes a single data parameter holding the URL-encoded form
                // of {"a":"1","b":"x"}. It is added as already encoded so OkHttp does not encode
                // it a second time.
                builder.addEncodedQueryParameter(PARAMS_NAME, encodeParams(params));
                request = request.newBuilder()
                                 .removeHeader(HEADER_NAME)
                                 .url(builder.build())
                                 .build();
            } else if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    // FormBody.value returns decoded values, so the JSON holds plain text before
                    // the single encoding applied below.
                    params.put(body.name(i), body.value(i));
                }
                body = new FormBody.Builder().addEncoded(PARAMS_NAME, encodeParams(params)).build();
                request = request.newBuilder().removeHeader(HEADER_NAME).post(body).build();
            }
        }
        return chain.proceed(request);
    }

    private String encodeParams(Map<String, String> params)
            throws UnsupportedEncodingException {
        // Every JSON value is a string because the map is String to String.
        return URLEncoder.encode(mGson.toJson(params), "utf-8");
    }

}
