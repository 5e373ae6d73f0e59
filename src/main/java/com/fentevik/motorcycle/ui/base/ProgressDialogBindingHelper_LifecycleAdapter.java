/*
 * Lifecycle adapter that sends ON_DESTROY to the helper's onDestroy. Any other event, and the
 * onAny pass, does nothing.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProgressDialogBindingHelper_LifecycleAdapter implements GeneratedAdapter {

    final ProgressDialogBindingHelper helper;

    ProgressDialogBindingHelper_LifecycleAdapter(ProgressDialogBindingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always runs; with a logger, it runs only when the logger
            // approves it.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                helper.onDestroy();
            }
            return;
        }
    }
}
