package com.fentevik.motorcycle.data.rx;

import io.reactivex.observers.c_2;

import app.util.RxUtil;

/**
 * Each outcome gives one onResult call. An error is reported first and then passed on as null.
 */
public abstract class ResultIsNullOnErrorSingleObserver<T> extends c_2<T> implements ResultNullable<T> {
    @Override
    public void onError(Throwable e) {
        RxUtil.reportError(e);
        onResult(null);
    }

    @Override
    public void onSuccess(T t) {
        onResult(t);
    }
}
