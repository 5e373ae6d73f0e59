/*
 * Lifecycle adapter that forwards a binding's ON_START and ON_STOP events to its onStart and
 * onStop methods, passing the owner. Catch-all ON_ANY dispatches and all other events are ignored.
 */
package com.fentevik.motorcycle.databinding;

public class FuckLiveDataBinding_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
    final FuckLiveDataBinding binding;

    FuckLiveDataBinding_LifecycleAdapter(FuckLiveDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public void callMethods(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event, boolean onAny, androidx.lifecycle.MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            // With a logger, the call runs only if approveCall has not already recorded this
            // method for the current dispatch; without one, it always runs.
            if(!hasLogger || logger.approveCall("onStart", 2)) {
                this.binding.onStart(owner);
            }
            // Returning here skips the ON_STOP check, which cannot match.
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
            if(!hasLogger || logger.approveCall("onStop", 2)) {
                this.binding.onStop(owner);
            }
        }
    }
}
