/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * failure. A task that is already finished is answered at once. Otherwise a completion listener
 * resumes the coroutine. The public await passes no token source, so cancelling the caller does
 * not cancel the task.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T> Task<T>.await(): T = awaitImpl(this, null)
private suspend fun <T> awaitImpl(task: Task<T>, source: CancellationTokenSource?): T {
    // fast path
    if (task.isComplete) {
        // The exception is checked before cancellation, so a failed task always rethrows its own
        // exception.
        task.exception?.let { throw it }
        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        @Suppress("UNCHECKED_CAST")
        return task.result as T
    }

    // The listener runs inline on the thread that completes the task. A cancelled task cancels the
    // coroutine, so the caller sees a CancellationException.
    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(Executor { it.run() }, OnCompleteListener { task1 ->
            val ex = task1.exception
            if (ex != null) {
                cont.resumeWithException(ex)
            } else {
                if (task1.isCanceled) {
                    cont.cancel()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(task1.result as T)
                }
            }
        })
        source?.let { tokenSource -> cont.invokeOnCancellation { tokenSource.cancel() } }
    }
}
