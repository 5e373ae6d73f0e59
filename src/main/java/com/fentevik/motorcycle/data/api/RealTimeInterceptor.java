/*
 * OkHttp interceptor that acts only on requests carrying the marker header. It replaces
 * placeholder values of time or timestamp query and form parameters with the current time from
 * RealTimes, formatted by DateConverterFactory.DateConverter. It also drops the marker header from
 * the rewritten request, and requests without the header proceed unchanged.
 */
package com.fentevik.motorcycle.data.api;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RealTimeInterceptor implements Interceptor {
  // 약속된 파라미터 값. 파라미터 이름이 time 또는 timestamp 이고 값이 이 문자열이면 실제 시간으로 바꾼다.
  public static final String PARAM_VALUE = "__replace_to_real_time__";
  public static final String PARAM_NAME_TIME = "time";
  public static final String PARAM_NAME_TIMESTAMP = "timestamp";
  // 헤더를 추가하여 실 시간을 적용하는 경우. 사용시 해당 문자열을 포함하는 헤더를 생성하여 추가한다.
  public static final String HEADER = "__header_replace_to_real_time__: 1";
  private static final String HEADER_NAME = "__header_replace_to_real_time__";

  /**
   * Both the name and the value must match: time=__replace_to_real_time__ is replaced, but
   * time=123 or other=__replace_to_real_time__ is kept.
   */
  private boolean isRealTimeParam(String name, String value) {
    return ("time".equals(name) || "timestamp".equals(name)) && "__replace_to_real_time__".equals(value);
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();

    if (request.header("__header_replace_to_real_time__") != null) {
      Request.Builder requestBuilder = request.newBuilder();
      // Formatted once, so every replaced parameter in this request carries the same time.
      String date = DateConverterFactory.DateConverter.INSTANCE.convert(RealTimes.getInstance().getDate());
      HttpUrl originalHttpUrl = request.url();
      HttpUrl.Builder newHttpUrlBuilder = originalHttpUrl.newBuilder();
      // The query is cleared and rebuilt in its original order; without clearing, each parameter
      // would appear twice.
      newHttpUrlBuilder = newHttpUrlBuilder.query((String) null);

      int i;
      String name;
      for (i = 0; i < originalHttpUrl.querySize(); ++i) {
        name = originalHttpUrl.queryParameterName(i);
        String value = originalHttpUrl.queryParameterValue(i);
        if (isRealTimeParam(name, value)) {
          value = date;
        }

        newHttpUrlBuilder.addQueryParameter(name, value);
      }

      requestBuilder.url(newHttpUrlBuilder.build());
      RequestBody requestBody = request.body();
      // Only form bodies are rewritten; any other body stays as newBuilder copied it.
      if (requestBody instanceof FormBody) {
        FormBody body = (FormBody) requestBody;
        FormBody.Builder formBodyBuilder = new FormBody.Builder();

        for (i = 0; i < body.size(); ++i) {
          name = body.name(i);
          String value = body.value(i);
          if (isRealTimeParam(name, value)) {
            value = date;
          }

          formBodyBuilder.add(name, value);
        }

        requestBuilder.method(request.method(), formBodyBuilder.build());
      }

      // Removing the marker keeps it from being sent.
      request = requestBuilder.removeHeader("__header_replace_to_real_time__").build();
    }

    return chain.proceed(request);
  }
}
