/*
 * Handler for an activity result, returning true when it consumed the result.
 */
package cn.selrora.common.ui.base

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
