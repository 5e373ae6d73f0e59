/*
 * Turns a Single into one onResult call: the value on success, or null after the error is reported
 * through RxErrorUtil.
 */
package com.fentevik.motorcycle.data.rx;

import io.reactivex.observers.DisposableSingleObserver;

import app.util.RxErrorUtil;

public abstract class ResultIsNullOnErrorSingleObserver<T> extends DisposableSingleObserver<T> implements ResultNullable<T> {
    @Override
    public void onError(Throwable e) {
        RxErrorUtil.reportError(e);
        onResult(null);
    }

    @Override
    public void onSuccess(T t) {
        onResult(t);
    }
}
