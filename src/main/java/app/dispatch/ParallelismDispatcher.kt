/*
 * Each runnable goes to c_2.i.P0 with l_2.h and false; N0 returns this same dispatcher once the
 * requested parallelism reaches l_2.d, otherwise the base class handles it.
 */
package app.dispatch

import app.coroutines.g0_2
import ob.p_2
import app.dispatch.c_2
import app.dispatch.l_2
import sa.g_2

private object ParallelismDispatcher : g0_2() {
    override fun H0(context: g_2, block: Runnable) {
        c_2.i.P0(block, l_2.h, false)
    }

    override fun N0(parallelism: Int): g0_2 {
        p_2.a(parallelism)
        if (parallelism >= l_2.d) {
            return this
        }

        return super.N0(parallelism)
    }
}
