/*
 * Static factories for disposables: a shared empty instance, or a RunnableDisposable wrapping a
 * non-null Runnable.
 */
package app.rx.disposable;

import app.rx.core.EmptyDisposable;
import app.rx.internal.ObjectHelper;

public final class Disposables {
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable create(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
