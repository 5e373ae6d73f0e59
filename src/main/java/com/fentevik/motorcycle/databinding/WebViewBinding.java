/*
 * Holds a WebView and an ObservableInt progress variable; setProgress is abstract and is
 * implemented by WebViewBindingImpl, which also observes the ObservableInt.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding{
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * An ObservableInt lets a change to its value, and not only a replacement of the object,
     * trigger a rebind.
     */
    @Bindable
    protected ObservableInt progress;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
    public abstract void setProgress(@Nullable ObservableInt progress);
}
