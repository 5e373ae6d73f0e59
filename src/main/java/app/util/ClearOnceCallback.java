package app.util;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Emits EMPTY on a rebind only if the flag was set since the last emit. compareAndSet clears it,
 * so one batch of changes yields one item. Always returns true.
 */
class ClearOnceCallback extends OnRebindCallback {
    final AtomicBoolean flag;
    final d9.p_2 emitter;

    ClearOnceCallback(AtomicBoolean flag, d9.p_2 emitter) {
        this.flag = flag;
        this.emitter = emitter;
    }

    @Override
    public boolean c(ViewDataBinding binding) {
        if (flag.compareAndSet(true, false)) {
            emitter.c(RxErrorUtil.EMPTY);
        }
        return true;
    }
}
