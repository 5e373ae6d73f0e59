package jb;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Static facade: every method forwards its arguments unchanged to BuildersKt and adds no logic of
 * its own, except the default arguments that b, d and f fill in.
 */
public final class g_2 {
    public static final <T> Deferred<T> a(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> scopedBlock) {
        return BuildersKt.async(coroutineScope, coroutineContext, coroutineStart, scopedBlock);
    }

    /**
     * Same as a, with the int as a mask of the arguments left to their defaults: bit 1 the
     * context (empty), bit 2 the start (DEFAULT). The Object is not read.
     */
    public static Deferred b(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 scopedBlock, int i, Object obj) {
        return BuildersKt.async(coroutineScope, (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext,
                (i & 2) != 0 ? CoroutineStart.DEFAULT : coroutineStart, scopedBlock);
    }

    public static final Job c(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> scopedBlock) {
        return BuildersKt.launch(coroutineScope, coroutineContext, coroutineStart, scopedBlock);
    }

    /**
     * The same defaults as b.
     */
    public static Job d(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 scopedBlock, int i, Object obj) {
        return BuildersKt.launch(coroutineScope, (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext,
                (i & 2) != 0 ? CoroutineStart.DEFAULT : coroutineStart, scopedBlock);
    }

    /**
     * Returns T directly, unlike g, which takes a continuation and returns Object.
     */
    public static final <T> T e(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> scopedBlock) throws InterruptedException {
        return BuildersKt.runBlocking(coroutineContext, scopedBlock);
    }

    /**
     * Bit 1 of the int leaves the context to its default (empty).
     */
    public static Object f(CoroutineContext coroutineContext, Function2 scopedBlock, int i, Object obj) throws InterruptedException {
        return BuildersKt.runBlocking((i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, scopedBlock);
    }

    public static final <T> Object g(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> scopedBlock, Continuation<? super T> continuation) {
        return BuildersKt.withContext(coroutineContext, scopedBlock, continuation);
    }
}
