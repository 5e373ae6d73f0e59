/*
 * Shows itself while at least one child isn't GONE and turns INVISIBLE otherwise, re-checking on
 * every measure pass.
 */
package com.fentevik.motorcycle.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class AutoInvisibleLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var visibles = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                visibles++
            }
        }
        // INVISIBLE, unlike GONE, keeps the layout's measured space, so neighbors don't shift.
        visibility = if (visibles > 0)
            View.VISIBLE
        else
            View.INVISIBLE
    }
}
