/*
 * Rebind hook used by RxErrorUtil.observeAllChanges to turn a flag, set when observables change,
 * into one stream event.
 */
package app.util;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import io.reactivex.ObservableEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

class ClearOnceCallback extends OnRebindCallback {
    final AtomicBoolean flag;
    final ObservableEmitter emitter;

    ClearOnceCallback(AtomicBoolean flag, ObservableEmitter emitter) {
        this.flag = flag;
        this.emitter = emitter;
    }

    @Override
    public boolean onPreBind(ViewDataBinding binding) {
        // Testing and clearing the flag in one atomic step gives one emission per setting, however
        // many rebinds follow.
        if (flag.compareAndSet(true, false)) {
            emitter.onNext(RxErrorUtil.EMPTY);
        }
        return true;
    }
}
