/*
 * Shows a ProgressDialog while an ObservableBoolean is true and dismisses it when the flag is
 * false. bindLoading subscribes to the flag, and bindViewModel does the same for a LoadViewModel's
 * loading flag. Registering a LifecycleOwner makes ON_DESTROY call onDestroy, which disposes the
 * subscription and closes a showing dialog. The setters return this so they can be chained.
 */
package com.fentevik.motorcycle.ui.base;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.RxErrorUtil;
import io.reactivex.disposables.Disposable;

import cn.selrora.tracker.R;

public class ProgressDialogBindingHelper implements LifecycleObserver {

    private Context context;
    private ProgressDialog dialog;
    private Disposable disposable;
    private LifecycleOwner lifecycleOwner;

    public ProgressDialogBindingHelper(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
    }

    @Deprecated
    public ProgressDialogBindingHelper(Context context, ObservableBoolean loading) {
        this(context);
        bindLoading(loading);
    }

    @Deprecated
    public ProgressDialogBindingHelper(Context context, LoadViewModel viewModel) {
        this(context);
        bindViewModel(viewModel);
    }

    /**
     * The emitted integer is ignored and the flag is read again, so the dialog follows the flag's
     * current value.
     */
    private void onLoadingChanged(ObservableBoolean loading, Integer i) {
        updateDialog(loading.get());
    }

    private void updateDialog(boolean loading) {
        if (loading) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public void bindLoading(ObservableBoolean loading) {
        // The subscription is kept so that onDestroy can dispose it.
        disposable = RxErrorUtil.observeObservableWith(loading, true)
                .subscribe(i -> onLoadingChanged(loading, i));
    }

    public void bindViewModel(LoadViewModel viewModel) {
        bindLoading(viewModel.loading);
    }

    public ProgressDialogBindingHelper setCancelable(boolean loadingCancelable) {
        dialog.setCancelable(loadingCancelable);
        return this;
    }

    public ProgressDialogBindingHelper setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Only after this registration does an ON_DESTROY event reach onDestroy, through the
        // generated lifecycle adapter.
        lifecycleOwner.getLifecycle().addObserver(this);
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    public ProgressDialogBindingHelper setMessageRes(int messageRes) {
        return setMessage(context.getText(messageRes));
    }

    public ProgressDialogBindingHelper setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Disposing first stops further flag changes from reopening the dialog; the dialog is then
        // dismissed if it is still showing.
        RxErrorUtil.disposeAll(disposable);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
