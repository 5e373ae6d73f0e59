/*
 * A releasable resource: dispose releases it, and isDisposed reports whether it was.
 */
package app.rx.disposable;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
