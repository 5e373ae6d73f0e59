/*
 * Loads an image into an ImageView from Picasso's cache only and, if that fails, repeats the
 * request with the default network policy. The receiver lambda is invoked again for the second
 * attempt, so that request is built anew without OFFLINE. Both paths log at debug level and end in
 * the caller's callback.
 */
@file:JvmName("PicassoOfflineLoader")

package app.util2

import android.util.Log
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.RequestCreator
import logging.LogForest

/** Tries the disk cache first and falls back to a fresh network request. */
fun (() -> RequestCreator).loadPreferOffline(target: ImageView, callback: Callback) =
        invoke().networkPolicy(NetworkPolicy.OFFLINE).into(target, object : Callback {
            override fun onSuccess() {
                val logger = LogForest.instance
                if (logger.isLoggable(Log.DEBUG, null))
                    logger.log(Log.DEBUG, null, null, "intoPreferOffline: load from disk cache.")
                callback.onSuccess()
            }

            override fun onError(e: Exception) {
                val logger = LogForest.instance
                if (logger.isLoggable(Log.DEBUG, null))
                    logger.log(Log.DEBUG, null, null, "intoPreferOffline: load from disk cache failed: $e")
                // The cache failure is not passed to the callback; only the network attempt's
                // outcome is.
                this@loadPreferOffline.invoke().into(target, NetFallbackCallback(callback))
            }
        })

private class NetFallbackCallback(private val callback: Callback): Callback {
    override fun onError(e: Exception) {
        val logger = LogForest.instance
        if (logger.isLoggable(Log.DEBUG, null))
            logger.log(Log.DEBUG, null, null, "intoPreferOffline: load from net failed: $e")
        callback.onError(e)
    }

    override fun onSuccess() {
        val logger = LogForest.instance
        if (logger.isLoggable(Log.DEBUG, null))
            logger.log(Log.DEBUG, null, null, "intoPreferOffline: load from net.")
        callback.onSuccess()
    }
}
