/*
 * Sets the bottom offset of last-row items to inset, only for a vertically oriented
 * LinearLayoutManager or GridLayoutManager; other items and other layout managers keep the default
 * zero offsets. For grids, the last row is computed arithmetically under the default span lookup
 * and by comparing span group indexes under any other lookup.
 */
package app.util

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.LogForest
import kotlin.math.ceil

/**
 * Gives inset to items in the last row, only when the orientation is VERTICAL; other layout
 * managers get no offset.
 */
class BottomInsetItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Bottom offset in pixels for last-row items; 0 adds no space. It is read on every offset
     * pass, so a new value shows once the decorations are laid out again.
     */
    var inset = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (parent.layoutManager as? LinearLayoutManager)?.let { lm ->
            if (lm.orientation == RecyclerView.VERTICAL) {
                val itemCount = lm.itemCount

                if (lm is GridLayoutManager) {
                    val adapterPosition = parent.getChildAdapterPosition(view)
                    // A view being removed or not yet bound has no adapter position, so it is
                    // logged at WARN and given no inset.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        val logger = LogForest.instance
                        if (logger.isLoggable(Log.WARN, null)) {
                            logger.log(Log.WARN, null, null, "BottomInsetItemDecoration: invalid adapterPosition")
                        }
                        return
                    }

                    val spanCount = lm.spanCount
                    val spanSizeLookup = lm.spanSizeLookup
                    val isLastInSpan = when (spanSizeLookup) {
                        is GridLayoutManager.DefaultSpanSizeLookup -> {
                            // Rows count from 1 and assume one span per item. With spanCount 3 and
                            // 7 items, position 6 gives row 3 and ceil(7 / 3) is 3, so it is last;
                            // position 5 gives row 2, so it is not.
                            val rows = adapterPosition / spanCount + 1
                            rows == ceil(itemCount.toFloat() / spanCount).toInt()
                        }
                        else -> { // last row when every following item reports the same span value
                            // Only items within spanCount of the end can qualify, and every later
                            // item must give the same span group index as this one.
                            if (itemCount - 1 - adapterPosition < spanCount) {
                                // With spanCount 2 and 5 items, position 3 passes the distance
                                // check and is last only if position 4 has the same group index.
                                val lastSpan = spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount)
                                (adapterPosition + 1 until itemCount).all { index ->
                                    lastSpan == spanSizeLookup.getSpanGroupIndex(
                                        index,
                                        spanCount
                                    )
                                }
                            } else {
                                false
                            }
                        }
                    }

                    if (isLastInSpan) {
                        outRect.bottom = inset
                    }
                } else {
                    // Layout position, not adapter position, is compared here; with 10 items only
                    // position 9 gets the inset.
                    val position = parent.getChildLayoutPosition(view)
                    if (position + 1 == itemCount) {
                        outRect.bottom = inset
                    }
                }
            }
        }
    }
}
