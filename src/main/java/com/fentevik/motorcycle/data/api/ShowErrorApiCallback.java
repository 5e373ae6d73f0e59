/*
 * Base Retrofit callback that reports each failure passed to onError through
 * ErrorMessages.showError.
 */
package com.fentevik.motorcycle.data.api;

import retrofit2.Call;

import app.util.ErrorMessages;

public abstract class ShowErrorApiCallback<T> extends ApiCallback<T> {
  @Override
  public void onError(Call<T> call, Throwable e) {
    ErrorMessages.showError(e);
  }
}
