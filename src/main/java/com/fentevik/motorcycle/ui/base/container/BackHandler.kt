package com.fentevik.motorcycle.ui.base.container

import androidx.fragment.app.FragmentManager

interface BackHandler {

    companion object {
        // True when one of the visible fragments consumed the back press
        fun canHandleBack(fm: FragmentManager): Boolean {
            // Hidden fragments and those with userVisibleHint false are skipped; any() stops at
            // the first that returns true.
            return fm.fragments.filterNot { it.isHidden || !it.userVisibleHint }.filterIsInstance<BackHandler>().any { it.handleBackPress() }
        }
    }

    fun handleBackPress(): Boolean
}
