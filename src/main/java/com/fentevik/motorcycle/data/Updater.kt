package com.fentevik.motorcycle.data

import android.content.Context
import com.fentevik.motorcycle.App
import io.reactivex.Single

/**
 * One source of app updates. Made without a context, it uses the application's.
 */
abstract class Updater(context: Context?) {
    protected val context: Context = context ?: App.component.context

    abstract val isAvailable: Boolean

    abstract fun checkUpdate(): Single<UpdateInfo>
}
