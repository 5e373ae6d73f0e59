package jb;

/**
 * Static facade: every method forwards its arguments unchanged to i_2 or h_2 and adds no logic of
 * its own.
 */
public final class g_2 {
    public static final <T> q0_2<T> a(j0_2 coroutineScope, sa.g_2 coroutineContext, l0_2 coroutineStart, za.p_2<? super j0_2, ? super sa.d_2<? super T>, ? extends Object> scopedBlock) {
        return i_2.a(coroutineScope, coroutineContext, coroutineStart, scopedBlock);
    }

    /**
     * Same as a, plus an int and an Object that go straight to i_2.b without being read here.
     */
    public static q0_2 b(j0_2 coroutineScope, sa.g_2 coroutineContext, l0_2 coroutineStart, za.p_2 scopedBlock, int i, Object obj) {
        return i_2.b(coroutineScope, coroutineContext, coroutineStart, scopedBlock, i, obj);
    }

    public static final r1_2 c(j0_2 coroutineScope, sa.g_2 coroutineContext, l0_2 coroutineStart, za.p_2<? super j0_2, ? super sa.d_2<? super oa.v_2>, ? extends Object> scopedBlock) {
        return i_2.c(coroutineScope, coroutineContext, coroutineStart, scopedBlock);
    }

    public static r1_2 d(j0_2 coroutineScope, sa.g_2 coroutineContext, l0_2 coroutineStart, za.p_2 scopedBlock, int i, Object obj) {
        return i_2.d(coroutineScope, coroutineContext, coroutineStart, scopedBlock, i, obj);
    }

    /**
     * Returns T directly, unlike g, which takes a continuation and returns Object.
     */
    public static final <T> T e(sa.g_2 coroutineContext, za.p_2<? super j0_2, ? super sa.d_2<? super T>, ? extends Object> scopedBlock) {
        return h_2.a(coroutineContext, scopedBlock);
    }

    public static Object f(sa.g_2 coroutineContext, za.p_2 scopedBlock, int i, Object obj) {
        return h_2.b(coroutineContext, scopedBlock, i, obj);
    }

    public static final <T> Object g(sa.g_2 coroutineContext, za.p_2<? super j0_2, ? super sa.d_2<? super T>, ? extends Object> scopedBlock, sa.d_2<? super T> continuation) {
        return i_2.e(coroutineContext, scopedBlock, continuation);
    }
}
