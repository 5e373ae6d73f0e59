/*
 * Anything that owns a result dispatcher and can start activities for results.
 */
package cn.selrora.common.ui.base

import android.content.Intent
import android.os.Bundle

interface ResultHost {
    val resultDispatcher: ActivityResultDispatcher
    fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?)
}
