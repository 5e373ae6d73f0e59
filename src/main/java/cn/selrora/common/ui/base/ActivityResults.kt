/*
 * Launches an activity under a fresh code from the shared counter, registering the callback first
 * so the host's dispatcher can route the result back.
 */
package cn.selrora.common.ui.base

import android.content.Intent
import android.os.Bundle
import app.util2.CyclicCounter

private var requestCodes = CyclicCounter(10000, 20000)

fun ResultHost.startForResult(
    intent: Intent,
    options: Bundle? = null,
    onResult: (Int, Intent?) -> Unit
) {
    val requestCode = requestCodes.next()
    resultDispatcher.registerForResult(requestCode, onResult)
    startActivityForResult(intent, requestCode, options)
}
