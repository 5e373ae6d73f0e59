package com.fentevik.motorcycle.data.api;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ApiCallback maps Retrofit's onResponse to onSuccess and onFailure to onError.
 */
public interface IApiCallback<T> {

    /**
     * Invoked for a received HTTP response.
     * <p>
     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500. Call {@link
     * Response#isSuccessful()} to determine if the response indicates success.
     */
    void onSuccess(Call<T> call, Response<T> response);

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected exception occurred creating
     * the request or processing the response.
     */
    void onError(Call<T> call, Throwable t);

}
