/*
 * Sets up edge-to-edge layout. Views are padded by system window insets, and a RecyclerView is
 * drawn behind a transparent navigation bar. Every entry point except applyInsetPaddingFlags does
 * nothing below Android 8.0. The list variant stores the bottom inset in an item decoration and
 * swaps the bar colour and icon style when the view attaches, detaches or loses its inset. Each
 * listener consumes the inset sides it handled.
 */
package app.util

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import logging.LogForest
import logging.Logger

object WindowInsetsUtil {

    private val logger: Logger = LogForest.tagged("WindowInsetsUtil")

    /**
     * The light-nav-bar flag (dark icons) is added only where supported. LAYOUT_STABLE plus
     * LAYOUT_HIDE_NAVIGATION let content extend under the navigation bar.
     */
    private val systemUiFlags = (if (supportsLightNavBar()) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0) or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

    @JvmStatic
    fun applyInsetPadding(view: View, leftRight: Boolean) {
        if (!supportsLightNavBar()) {
            return
        }

        // Pads the top always and left/right only when asked, never the bottom, so the bottom
        // inset is passed on unconsumed.
        applyInsetPaddingFlags(view, leftRight, true, leftRight, false)
    }

    @JvmStatic
    fun applyInsetPaddingFlags(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        // Captured once, outside the listener. With a starting padding of 8 and a top inset of 24,
        // each dispatch sets the top to 32 instead of growing by 24 every time.
        val paddding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            if (logger.isLoggable(Log.INFO, null)) {
                logger.log(Log.INFO, null, null, "applySystemWindowInsets: ${insets.toWindowInsets()} on $v")
            }

            view.updatePadding(
                left = paddding.left + if (left) insets.systemWindowInsetLeft else 0,
                top = paddding.top + if (top) insets.systemWindowInsetTop else 0,
                right = paddding.right + if (right) insets.systemWindowInsetRight else 0,
                bottom = paddding.bottom + if (bottom) insets.systemWindowInsetBottom else 0
            )

            // Returns insets with the padded sides zeroed, so those sides are not applied again
            // further along the dispatch.
            insets.replaceSystemWindowInsets(
                if (left) 0 else insets.systemWindowInsetLeft,
                if (top) 0 else insets.systemWindowInsetTop,
                if (right) 0 else insets.systemWindowInsetRight,
                if (bottom) 0 else insets.systemWindowInsetBottom
            )
        }
    }

    @JvmStatic
    fun applyNavBarColor(window: Window, recyclerView: RecyclerView) {
        applyWindowInsetsTo(window, recyclerView)
    }

    @JvmStatic
    fun applyWindowInsetsTo(window: Window, recyclerView: RecyclerView,
                            systemUiView: View = recyclerView) {
        if (!supportsLightNavBar()) {
            return
        }

        // Shared by both listeners. Holds the bar colour seen at attach, so it can be restored on
        // detach or when the inset drops to zero.
        var prevColor = Color.BLACK
        systemUiView.systemUiVisibility = systemUiFlags
        systemUiView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                prevColor = window.navigationBarColor
                if (logger.isLoggable(Log.INFO, null)) {
                    logger.log(Log.INFO, null, null, "onViewAttachedToWindow: prevColor=$prevColor")
                }
                // A transparent bar lets list content show through behind it.
                window.navigationBarColor = Color.TRANSPARENT
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (logger.isLoggable(Log.INFO, null)) {
                    logger.log(Log.INFO, null, null, "onViewDetachedFromWindow")
                }
                window.navigationBarColor = prevColor
            }
        })

        // The listener below feeds the current bottom inset into this decoration.
        val insetItemDecoration = BottomInsetItemDecoration().also { recyclerView.addItemDecoration(it) }
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
            insetItemDecoration.inset = insets.systemWindowInsetBottom
            if (logger.isLoggable(Log.INFO, null)) {
                logger.log(Log.INFO, null, null, "OnApplyWindowInsetsListener: inset=${insetItemDecoration.inset}")
            }

            // Without a bottom inset, restore the previous bar color and choose the icon style from its luminance
            if (insetItemDecoration.inset == 0) {
                window.navigationBarColor = prevColor

                // A luminance above 0.5 (white is 1.0) keeps the light-nav-bar flag for dark
                // icons; a dark colour such as black (0.0) drops it.
                val lightNavigationBarMaybe =
                        if (ColorUtils.calculateLuminance(prevColor) > 0.5) systemUiFlags else
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                systemUiView.systemUiVisibility = lightNavigationBarMaybe
            }

            // The bottom inset is consumed here because the list takes it through the decoration
            // rather than padding.
            insets.replaceSystemWindowInsets(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    0
            )
        }
    }

    @JvmStatic
    fun setLightNavigationBar(window: Window) {
        if (!supportsLightNavBar()) {
            return
        }

        // Assignment replaces every other system UI flag on the decor view, including layout flags
        // set elsewhere.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.navigationBarColor = Color.WHITE
    }

    /**
     * API 26 is where SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR became available.
     */
    private fun supportsLightNavBar(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
