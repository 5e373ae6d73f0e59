/*
 * Adapts Retrofit's Callback to IApiCallback by forwarding onResponse to onSuccess and onFailure
 * to onError unchanged, so subclasses implement only the IApiCallback methods.
 */
package com.fentevik.motorcycle.data.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T>, IApiCallback<T> {

    @Override public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    @Override public void onFailure(Call<T> call, Throwable t) {
        onError(call, t);
    }

}
