/*
 * Base activity that loads settings while its context is attached, runs onFirstStart once per
 * instance, and lets its own dispatcher see results before the superclass does. Registered
 * visibility callbacks decide back handling: while any of them reports visible, back presses stop
 * here, including those from the toolbar home button.
 */
package cn.selrora.common.ui.base

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.settings.SettingsStore
import logging.LogForest

open class BaseActivity : AppCompatActivity(), UserVisibility, ResultHost {

    protected open fun onFirstStart() {
    }

    override val resultDispatcher: ActivityResultDispatcher by lazy {
        ActivityResultDispatcher()
    }

    /**
     * Runs before onCreate, so the settings are loaded before any onCreate code runs.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        SettingsStore.load()
    }

    private var started = false
    private var callbacks: MutableList<UserVisibility>? = null

    override fun isUserVisible(): Boolean {
        // False when no callback was ever added.
        return callbacks?.any { it.isUserVisible() } ?: false
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A claimed result stops here, and only unclaimed ones reach the superclass.
        if (resultDispatcher.onActivityResult(requestCode, resultCode, data))
            return
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (isUserVisible()) return
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // started is not saved, so a recreated activity calls onFirstStart again.
        if (!started) {
            started = true
            onFirstStart()
        }
    }

    /**
     * The list is created on the first add, and an already added callback is only logged at WARN.
     */
    fun addCallback(callback: UserVisibility) {
        if (callbacks == null)
            callbacks = ArrayList()
        with(callbacks!!) {
            if (!contains(callback))
                add(callback)
            else
                log.logLazy(null, null, Log.WARN) { "不要重复添加同一个callback对象: $callback" }
        }
    }

    fun asContext(): Context = this

    fun asLifecycleOwner(): LifecycleOwner = this

    companion object {
        private val log = LogForest.tagged("BaseActivity")
    }
}
