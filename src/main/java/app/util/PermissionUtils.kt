package app.util

import android.Manifest
import app.util2.AndroidUtils
import d9.n_2
import d9.s_2
import k8.b_2

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

/**
 * From R onward no storage permission is requested, and items pass through unchanged.
 */
fun <T> b_2.ensureStoragePermission(): s_2<T, T> =
    if (AndroidUtils.isAtLeastR())
        s_2 { it }
    else
        RxUtil.ensurePermissionOrError(this, *storagePermissions)

fun b_2.requestStoragePermission(): n_2<Boolean> =
    if (AndroidUtils.isAtLeastR())
        /**
         * From R onward, true is emitted at once without asking.
         */
        n_2.f0(true)
    else
        this.n(*storagePermissions)
