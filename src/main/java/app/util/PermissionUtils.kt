/*
 * Kotlin extensions on RxPermissions that gate work on storage read and write permission. On
 * Android 11 and later, both skip the request and act as if it were granted.
 */
@file:JvmName("PermissionUtils")

package app.util

import android.Manifest
import app.util2.AndroidUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

fun <T> RxPermissions.ensureStoragePermission(): ObservableTransformer<T, T> =
    if (AndroidUtils.isAtLeastR())
        /**
         * Pass-through transformer: upstream items reach downstream untouched.
         */
        ObservableTransformer { it }
    else
        RxErrorUtil.checkPermissions(this, *storagePermissions)

fun RxPermissions.requestStoragePermission(): Observable<Boolean> =
    if (AndroidUtils.isAtLeastR())
        Observable.just(true)
    else
        this.request(*storagePermissions)
