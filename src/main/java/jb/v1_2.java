package jb;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Static facade: each method forwards its arguments unchanged to the same-named method of JobKt.
 */
public final class v1_2 {
    public static final CompletableJob a(Job job) {
        return JobKt.Job(job);
    }

    /**
     * Bit 1 of the int leaves the parent to its default (none); the Object is not read.
     */
    public static CompletableJob b(Job job, int i, Object obj) {
        return JobKt.Job((i & 1) != 0 ? null : job);
    }

    public static final void c(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobKt.cancel(coroutineContext, cancellationException);
    }

    /**
     * Bit 1 of the int leaves the cause to its default (none); the Object is not read.
     */
    public static void d(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        JobKt.cancel(coroutineContext, (i & 1) != 0 ? null : cancellationException);
    }

    public static final void e(Job job) {
        JobKt.ensureActive(job);
    }

    public static final void f(CoroutineContext coroutineContext) {
        JobKt.ensureActive(coroutineContext);
    }
}
