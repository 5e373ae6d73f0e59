package com.fentevik.motorcycle.data.rx;

import io.reactivex.observers.b_2;

import app.util.RxUtil;

/**
 * Errors are reported and then delivered as null, so a null result may mean failure.
 */
public abstract class ResultIsNullOnErrorObserver<T> extends b_2<T> implements ResultNullable<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        RxUtil.reportError(e);
        onResult(null);
    }

    @Override
    public void c(T t) {
        onResult(t);
    }
}
