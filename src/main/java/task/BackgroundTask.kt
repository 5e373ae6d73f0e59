/*
 * Runs block on AsyncTask's thread pool and reports its result or thrown Exception to a callback
 * on the main thread. start must come first and only once, since AsyncTask rejects a second
 * execute. The error field carries a failure from the worker thread to onPostExecute.
 */
package task

import android.os.AsyncTask

class BackgroundTask<T>(private val block: () -> T) :
    AsyncTask<Any, Any, T>(), Cancellable {

    private var onSuccess: ((T) -> Unit)? = null
    private var onError: ((Exception) -> Unit)? = null

    /**
     * Volatile so the main thread sees the exception written on the worker thread.
     */
    @Volatile
    private var error: Exception? = null

    fun start(onSuccess: (T) -> Unit, onError: (Exception) -> Unit): BackgroundTask<T> {
        this.onSuccess = onSuccess
        this.onError = onError
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        return this
    }

    /**
     * Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so neither callback
     * runs.
     */
    override fun cancel() {
        cancel(true)
    }

    override fun doInBackground(vararg params: Any?): T? {
        try {
            return block.invoke()
        } catch (e: Exception) {
            error = e
        }
        // On failure, null reaches onPostExecute, which checks error first, so onSuccess never
        // sees this null.
        return null
    }

    override fun onPostExecute(result: T) {
        super.onPostExecute(result)
        val error = this.error
        if (error == null) {
            onSuccess?.invoke(result)
        } else {
            onError?.invoke(error)
        }
    }

    companion object
}
