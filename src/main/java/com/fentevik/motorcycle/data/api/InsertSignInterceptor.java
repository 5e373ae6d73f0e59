/*
 * Signs requests marked with the HEADER_NAME header by adding the user id, the current time in
 * Unix seconds and an MD5 sign. The sign covers the URL without its query, the token and that
 * time. The user comes from per-request override headers when either is present, otherwise from
 * the lazily supplied current user. The AuthorizationSwitch decides whether the three values go
 * into a Basic Authorization header as base64 JSON or into query parameters. Marker headers are
 * removed from the signed request, and a marked request without credentials fails locally with
 * CODE_ERROR_NO_LOGIN.
 */
package com.fentevik.motorcycle.data.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okio.ByteString;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import provider.AuthorizationSwitch;
import provider.LazyProvider;

import app.util2.RegexUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InsertSignInterceptor implements Interceptor {

    public static final String HEADER_NAME = "__insert_sign__";
    public static final String HEADER_NAME_TOKEN = "__token__";
    public static final String HEADER_NAME_UID = "__uid__";
    public static final String HEADER_VALUE = "1";
    public static final String HEADER = HEADER_NAME + ": " + HEADER_VALUE;

    /**
     * get is called on each signed request without override headers, so it reflects the user at
     * that moment.
     */
    private LazyProvider<User> mUserSupplier;
    /**
     * When null or disabled, the values go into query parameters instead.
     */
    private AuthorizationSwitch mUseAuthorization;
    private Gson mGson;

    public InsertSignInterceptor(LazyProvider<User> userProvider,
            AuthorizationSwitch useAuthorization) {
        mUserSupplier = userProvider;
        mUseAuthorization = useAuthorization;
        mGson = new GsonBuilder().create();
    }

    // Adds uid, time and a sign of url, token and time, as query parameters or as an Authorization header
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(HEADER_NAME) != null) {
            String token = request.header(HEADER_NAME_TOKEN);
            String uid = request.header(HEADER_NAME_UID);
            User user;
            // Either override header switches to the headers entirely; the missing one stays null
            // and does not fall back to the current user.
            if (token != null || uid != null) {
                user = new SimpleUser(uid, token);
            } else {
                user = mUserSupplier.get();
            }
            // Group 1 is the URL up to the first "?", so any existing query string is left out of
            // the sign.
            String[] parts = RegexUtils.matchGroups(request.url().toString(), "^(.*?)(\\?.*)?$");
            if (parts != null) {
                // A token override header alone passes this check, even without a uid.
                if (token != null || user.hasCredentials()) {
                    String url = parts[1];
                    Date now = RealTimes.getInstance().getDate();
                    // Same seconds format as other date parameters, so 1,500,999 ms becomes
                    // "1500".
                    String time = DateConverterFactory.DateConverter.INSTANCE.convert(now);
                    // Signed text is "url&token=TOKEN&time=SECONDS"; the sign is its MD5 digest in hex.
                    String sign = ByteString
                            .encodeUtf8(String.format("%s&token=%s&time=%s",
                                    url, user.getToken(), time))
                            .md5()
                            .hex();
                    Request.Builder builder = request.newBuilder()
                            .removeHeader(InsertSignInterceptor.HEADER_NAME)
                            .removeHeader(InsertSignInterceptor.HEADER_NAME_UID)
                            .removeHeader(InsertSignInterceptor.HEADER_NAME_TOKEN);
                    // The header value is "Basic " plus the base64 of a JSON object holding uid,
                    // time and sign, with key order set by the HashMap.
                    if (mUseAuthorization != null && mUseAuthorization.isEnabled()) {
                        Map<String, String> data = new HashMap<>();
                        data.put("uid", user.getUid());
                        data.put("time", time);
                        data.put("sign", sign);
                        request = builder.addHeader("Authorization",
                                "Basic " + ByteString.encodeUtf8(mGson.toJson(data)).base64())
                                .build();
                    } else {
                        HttpUrl urlObj = request.url();
                        // addQueryParameter encodes the values and appends them after any existing
                        // parameters.
                        urlObj = urlObj.newBuilder()
                                .addQueryParameter("uid", user.getUid())
                                .addQueryParameter("time", time)
                                .addQueryParameter("sign", sign)
                                .build();
                        request = builder.url(urlObj).build();
                    }
                } else {
                    // Thrown before the request reaches the network.
                    throw new ApiException(ApiException.CODE_ERROR_NO_LOGIN);
                }
            }
        }
        return chain.proceed(request);
    }

    public interface User {
        String getUid();
        boolean hasCredentials();

        String getToken();
    }

    /**
     * Built from the override headers; hasCredentials needs both uid and token to be non-empty.
     */
    static class SimpleUser implements User {
        private String uid;
        private String token;

        public SimpleUser(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public boolean hasCredentials() {
            return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
        }

        @Override
        public String getToken() {
            return token;
        }
    }

}
