/*
 * Retries a request once after a time error from the server. When a call fails with ApiException
 * carrying the configured code, it reads the server's seconds from the message, stores them as
 * milliseconds in RealTimes and proceeds again. Every other failure is rethrown unchanged.
 */
package com.fentevik.motorcycle.data.api;

import logging.LogForest;
import logging.Logger;

import java.io.IOException;
import java.util.regex.Pattern;

import app.util2.RegexUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeErrorInterceptor implements Interceptor {
    private static final Logger logger = LogForest.tagged("TimeErrorInterceptor");
    private final int mTimeErrorCode;

    // 匹配服务器返回的 "error timestamp <秒>"
    public static final Pattern PATTERN_INCLUDE_TIMESTAMP = Pattern.compile("error timestamp (\\d+)");

    public TimeErrorInterceptor(int timeErrorCode) {
        mTimeErrorCode = timeErrorCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
            return response;//正确
        } catch (ApiException e) {
            int code = e.getCode();
            if (code == mTimeErrorCode) {
                try {
                    String msg = e.getMessage();
                    logger.warn("时间戳错误(%s)", msg);
                    String[] results = RegexUtils.matchGroupsByPattern(msg, PATTERN_INCLUDE_TIMESTAMP);
                    if (results != null) {
                        String timestamp = results[1];
                        // Converts seconds to milliseconds: for example, "error timestamp 120"
                        // gives 120000. A digit run too long for a long throws
                        // NumberFormatException, which the catch below handles.
                        long time = Long.valueOf(timestamp) * 1000;
                        RealTimes.getInstance().setTimestamp(time);
                        return chain.proceed(request);//校正时间后重试
                    } else {
                        // Without a parsable timestamp, the local clock is stored instead, and the
                        // original exception still propagates, so no retry happens.
                        RealTimes.getInstance().setTimestamp(System.currentTimeMillis());
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }
            throw e;
        }
    }
}
