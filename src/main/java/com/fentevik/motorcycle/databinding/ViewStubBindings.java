/*
 * Binding helpers for ViewStub that set the stub's layout resource and inflate it once the
 * resource id is positive and the ready flag is true.
 */
package com.fentevik.motorcycle.databinding;

import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;

public class ViewStubBindings {
    public static void setViewStubLayout(ViewStub stub, int resId, boolean resReady) {
        stub.setLayoutResource(resId);
        // The layout resource is set even when inflation is skipped. A resId of 0, or a false
        // resReady, leaves the stub uninflated.
        if (resId > 0 && resReady) {
            stub.inflate();
        }
    }

    public static void bindViewStub(ViewStubProxy proxy, int resId, boolean resReady) {
        // The stub is gone once it has been inflated
        ViewStub stub = proxy.getViewStub();
        if (stub != null) {
            setViewStubLayout(stub, resId, resReady);
        }
    }
}
