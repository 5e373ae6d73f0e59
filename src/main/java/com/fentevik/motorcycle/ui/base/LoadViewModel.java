/*
 * Base for view models that fetch one value through an Rx request and expose its progress as two
 * observable flags. load() cancels any earlier request and builds a new one from createRequest().
 * It applies the half-second delay and scheduler transformers, hooks the flag updates onto
 * subscribe, item, error, termination and disposal, and passes each item to onLoaded. A failure
 * sets the error flag before handleError reports it.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.databinding.ObservableBoolean;

import com.fentevik.motorcycle.databinding.ObservableViewModel;

import app.util.RxErrorUtil;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public abstract class LoadViewModel<DATA> extends ObservableViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean error = new ObservableBoolean(false);

    private Disposable disposable;

    private void onStart(Disposable d) {
        loading.set(true);
    }

    private void onNext(Object nothing) {
        error.set(false);
    }

    private void onError(Throwable e) {
        error.set(true);
    }

    private void onComplete() {
        loading.set(false);
    }

    private void resetState() {
        error.set(false);
        loading.set(false);
    }

    protected void handleError(Throwable error) {
        RxErrorUtil.reportError(error);
    }

    public void dispose() {
        RxErrorUtil.disposeAll(disposable);
    }

    public boolean isError() {
        // The error flag stays set until the next item arrives, so it only counts while idle.
        // Example: a failed load gives loading false and error true, so isError is true; a retry
        // then gives loading true and error still true, so isError is false.
        return !loading.get() && error.get();
    }

    public boolean isLoading() {
        return loading.get();
    }

    public boolean isLoaded() {
        return !loading.get() && !error.get();
    }

    /**
     * Disposing the old request first runs its dispose and finally hooks, which clear both flags.
     * The new subscription then sets loading to true, so an overlapping call ends with loading
     * set.
     */
    public void load() {
        RxErrorUtil.disposeAll(disposable);
        disposable = createRequest()
                .compose(RxErrorUtil.delayHalfSecond())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .doOnSubscribe(this::onStart)
                .doOnNext(this::onNext)
                .doOnError(this::onError)
                .doFinally(this::onComplete)
                .doOnDispose(this::resetState)
                .subscribe(this::onLoaded, this::handleError);
    }

    protected abstract void onLoaded(DATA data);

    /**
     * Returns whether a load was started. While a request is in flight this does nothing, so
     * repeated calls (such as the adapter binding the last row again) never restart the running
     * request.
     */
    public boolean loadIfIdle() {
        boolean idle = !isLoading();
        if (idle) {
            load();
        }
        return idle;
    }

    protected abstract Observable<DATA> createRequest();
}
