/*
 * Defines how a tree level reports its row count, drops cached counts and passes row insertions or
 * removals upward, with helpers that sum the children's counts and map a flat index onto a child.
 */
package app.map.cluster2

import android.util.Log

interface TreeNode {
    fun getCount(): Int
    fun invalidate()
    fun onRangeChanged(node: AppConfig, offset: Int, count: Int)

    companion object TreeNodes {
        fun getItemAt(children: List<AppConfig>, index: Int): AppConfig {
            var i = index
            for (child in children) {
                val count = child.count
                // For example, with child counts 2 and 3 and index 3, the first child is skipped,
                // leaving i at 1, and the result is itemAt(1) of the second child.
                if (i < count) {
                    return child.itemAt(i)
                }
                i -= count
            }
            // The index is at or beyond the total count; it is logged as a warning, then thrown.
            val t = ArrayIndexOutOfBoundsException("index=$index, children=$children")
            val logger = DeviceFilterLog.logger
            val message = t.toString()
            if (logger.isLoggable(Log.WARN, null)) {
                logger.log(Log.WARN, null, null, message.format())
            }
            throw t
        }

        fun countOf(children: List<AppConfig>): Int {
            var sum = 0
            for (child in children) {
                // Each child's count already includes the rows beneath it, so the sum is the whole
                // subtree's row total.
                sum += child.count
            }
            return sum
        }
    }
}
