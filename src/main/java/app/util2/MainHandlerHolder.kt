/*
 * Lazily creates and shares one Handler bound to the main Looper.
 */
package app.util2

import android.os.Handler
import android.os.Looper

object MainHandlerHolder
{
   private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
   val handler: Handler by handlerLazy
}
