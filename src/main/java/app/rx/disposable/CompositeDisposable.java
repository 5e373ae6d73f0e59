/*
 * Holds a group of disposables that are disposed together when the container itself is disposed. A
 * volatile flag gives a lock-free fast path, re-checked under the instance lock before the lazily
 * created list is touched. Once disposed, the list is dropped and any later add disposes its
 * argument at once.
 */
package app.rx.disposable;

import java.util.ArrayList;
import java.util.List;

import app.rx.core.DisposableContainer;
import app.rx.error.CompositeException;
import app.rx.error.RxErrors;
import app.rx.internal.ObjectHelper;
import app.rx.util.DisposableList;
import app.rx.util.ExceptionUtils;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    DisposableList<Disposable> disposables;
    volatile boolean disposed;

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        } else {
            synchronized (this) {
                if (disposed) {
                    return false;
                } else {
                    DisposableList<Disposable> d = disposables;
                    return d != null && d.remove(disposable);
                }
            }
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableList<Disposable> d = disposables;
                    if (d == null) {
                        d = new DisposableList<>();
                        disposables = d;
                    }

                    d.add(disposable);
                    return true;
                }
            }
        }
        // After dispose the item is not stored; it is disposed right away and false is returned.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Unlike remove, delete also disposes the item, but only if it was actually held.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        DisposableList<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The list is swapped out under the lock and disposed outside it, so dispose callbacks
            // never run while this monitor is held.
            disposed = true;
            list = disposables;
            disposables = null;
        }
        disposeAll(list);
    }

    void disposeAll(DisposableList<Disposable> list) {
        if (list == null) {
            return;
        }
        // Iterates a snapshot, and every item is disposed even if an earlier one throws. Each
        // error is reported to RxErrors. Afterwards a single error is rethrown via wrapOrThrow,
        // and several are thrown together as a CompositeException.
        Object[] items = list.toArray();
        List errors = null;
        for (Object o : items) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    RxErrors.onError(ex);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionUtils.wrapOrThrow((Throwable) errors.get(0));
            } else {
                throw new CompositeException(errors);
            }
        }
    }
}
