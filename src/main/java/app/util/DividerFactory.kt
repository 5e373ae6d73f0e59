/*
 * Builds DividerItemDecoration instances with preset colors, heights and side flags. The padded
 * and inset dividers are transparent, use the divide_height dimension and differ only in their
 * flag arrays.
 */
package app.util

import android.content.Context
import app.recycler.DividerItemDecoration
import cn.selrora.tracker.R

object DividerFactory {

    @JvmField
    val allSides = booleanArrayOf(true, true, true, true)

    @JvmField
    val partialSides = booleanArrayOf(false, true, false, false)

    @JvmStatic
    fun createPaddedDivider(context: Context) =
        DividerItemDecoration(context, android.R.color.transparent).apply {
            setDividerHeightRes(R.dimen.divide_height)
            setShowDividersArray(allSides)
        }

    @JvmStatic
    fun createInsetDivider(context: Context) =
        DividerItemDecoration(context, android.R.color.transparent).apply {
            setDividerHeightRes(R.dimen.divide_height)
            setShowDividersArray(partialSides)
        }

    @JvmStatic
    fun createWeChatDivider(context: Context) =
        DividerItemDecoration(context, R.color.divide_wechat).apply {
            // Fixed height of 1, unlike the other two, which use the divide_height dimension
            // resource.
            setDividerHeight(1)
            setShowDividers(false, true, true, false)
        }
}
