/*
 * Turns an Observable's events into onResult calls: each item is passed through, an error is
 * reported and becomes null, and completion is ignored.
 */
package com.fentevik.motorcycle.data.rx;

import io.reactivex.observers.DisposableObserver;

import app.util.RxErrorUtil;

public abstract class ResultIsNullOnErrorObserver<T> extends DisposableObserver<T> implements ResultNullable<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        RxErrorUtil.reportError(e);
        // RxJava 2 does not emit null items, so a null result here signals an error.
        onResult(null);
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }
}
