package com.fentevik.motorcycle.ui.base;

import androidx.databinding.ObservableBoolean;

import com.fentevik.motorcycle.databinding.ObservableViewModel;

import d9.n_2;

import app.util.RxUtil;

/**
 * Load state is held in two flags; isError and isLoaded derive from both, so an error only counts
 * once loading has cleared.
 */
public abstract class LoadViewModel<DATA> extends ObservableViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean error = new ObservableBoolean(false);

    private h9.b_2 disposable;

    private void onStart(h9.b_2 d) {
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
        RxUtil.reportError(error);
    }

    public void dispose() {
        RxUtil.disposeAll(disposable);
    }

    /**
     * A stale error flag stays hidden while a retry is loading.
     */
    public boolean isError() {
        return !loading.get() && error.get();
    }

    public boolean isLoading() {
        return loading.get();
    }

    public boolean isLoaded() {
        return !loading.get() && !error.get();
    }

    public void load() {
        // The previous subscription is disposed first so only the latest request's callbacks
        // update the flags.
        RxUtil.disposeAll(disposable);
        disposable = createRequest()
                .m(RxUtil.delayHalfSecond())
                .m(RxUtil.observableSchedulersTransformer())
                .L(this::onStart)
                .K(this::onNext)
                .I(this::onError)
                .D(this::onComplete)
                .F(this::resetState)
                .x0(this::onData, this::handleError);
    }

    protected abstract void onData(DATA data);

    /**
     * Returns whether a load was started, so repeated calls never stack requests while loading is
     * true.
     */
    public boolean loadIfIdle() {
        boolean idle = !isLoading();
        if (idle) {
            load();
        }
        return idle;
    }

    protected abstract n_2<DATA> createRequest();
}
