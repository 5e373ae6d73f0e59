package logging

import android.util.Log

/** A logger that logs through [LogForest] under the given tag. */
fun tagged(tag: String): Logger = LogForest.tagged(tag)

/** Logs at INFO; the message is built only when the level passes. */
inline fun Logger.i(msg: () -> String) = logLazy(null, null, Log.INFO, msg)

/** Logs at WARN; the message is built only when the level passes. */
inline fun Logger.w(msg: () -> String) = logLazy(null, null, Log.WARN, msg)
