/*
 * Turns a Maybe into a single onResult call: the value on success, null on empty completion, or
 * null after an error is reported.
 */
package com.fentevik.motorcycle.data.rx;

import io.reactivex.observers.DisposableMaybeObserver;

import app.util.RxErrorUtil;

public abstract class ResultIsNullOnNoSuccessMaybeObserver<T> extends DisposableMaybeObserver<T> implements ResultNullable<T> {
    @Override
    public void onComplete() {
        // Empty completion and error both yield null, so the result alone cannot tell them apart.
        onResult(null);
    }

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
