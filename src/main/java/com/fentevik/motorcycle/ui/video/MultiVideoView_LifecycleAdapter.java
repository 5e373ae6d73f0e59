/*
 * Routes lifecycle events to MultiVideoView: start calls its onStart and stop calls its onStop,
 * while every other event, including the any-event pass, does nothing.
 */
package com.fentevik.motorcycle.ui.video;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MultiVideoView_LifecycleAdapter implements GeneratedAdapter {
    final MultiVideoView multiVideoView;

    MultiVideoView_LifecycleAdapter(MultiVideoView multiVideoView) {
        this.multiVideoView = multiVideoView;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A logger, when present, must approve the call first; without one the method is
            // always called.
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                multiVideoView.onStart(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 2)) {
                multiVideoView.onStop(owner);
            }
            return;
        }
    }
}
