package com.fentevik.motorcycle.data.rx;

import io.reactivex.observers.a_2;

import app.util.RxUtil;

/**
 * Empty completion and error both give onResult(null), so callers cannot tell them apart.
 */
public abstract class ResultIsNullOnNoSuccessMaybeObserver<T> extends a_2<T> implements ResultNullable<T> {
    @Override
    public void onComplete() {
        onResult(null);
    }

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
