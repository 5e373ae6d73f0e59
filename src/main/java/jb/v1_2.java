package jb;

import java.util.concurrent.CancellationException;

/**
 * Static facade: each method forwards its arguments unchanged to the same-named method of w1_2.
 */
public final class v1_2 {
    public static final x_2 a(r1_2 job) {
        return w1_2.a(job);
    }

    public static x_2 b(r1_2 job, int i, Object obj) {
        return w1_2.b(job, i, obj);
    }

    public static final void c(sa.g_2 coroutineContext, CancellationException cancellationException) {
        w1_2.c(coroutineContext, cancellationException);
    }

    /**
     * The int and Object go to w1_2.d untouched.
     */
    public static void d(sa.g_2 coroutineContext, CancellationException cancellationException, int i, Object obj) {
        w1_2.d(coroutineContext, cancellationException, i, obj);
    }

    public static final void e(r1_2 job) {
        w1_2.e(job);
    }

    public static final void f(sa.g_2 coroutineContext) {
        w1_2.f(coroutineContext);
    }
}
