/*
 * An IOException that carries a numeric error code, so it can pass through OkHttp interceptors and
 * Retrofit calls while callers branch on getCode. Codes come from the server's JSON "code" field,
 * from HTTP status codes or from the local constants here. getLabel maps the code to a localized
 * string through an indexed resource lookup keyed by "code".
 */
package com.fentevik.motorcycle.data.api;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import app.util2.CodedError;
import app.util2.ResourceUtils;

public class ApiException extends IOException implements CodedError {

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR_JSON_PARSE = 1900;
    public static final int CODE_ERROR_TOKEN = 1902;
    public static final int CODE_ERROR_NO_LOGIN = 1903;
    /**
     * Used by the no-argument constructor when no specific code is known.
     */
    public static final int CODE_UNKNOWN = 1000;

    private final int mCode;

    public ApiException() {
        this(CODE_UNKNOWN);
    }

    public ApiException(int code) {
        super();
        mCode = code;
    }

    public ApiException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public ApiException(int code, Throwable cause) {
        super(cause);
        mCode = code;
    }

    @Override public int getCode() {
        return mCode;
    }

    @Override public String getLabel(Context context) {
        return ResourceUtils.getIndexedString(context, "code", mCode);
    }

    @Override public String toString() {
        // Appends the code in parentheses after the usual exception text, for example
        // "...ApiException: msg(1902)".
        return String.format(Locale.getDefault(), "%s(%d)", super.toString(), mCode);
    }

}
