/*
 * Holds a non-null resource in an AtomicReference, where null means disposed. getAndSet(null)
 * hands each stored value to only one caller, so concurrent dispose calls release it once.
 */
package app.rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                releaseResource(value);
            }
        }

    }

    protected abstract void releaseResource(T value);
}
