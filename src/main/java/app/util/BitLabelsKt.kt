/*
 * Turns a packed index into display strings by reading one bit field per BitLabels group and using
 * it to pick a label; string-resource ids become text, and null or empty results are dropped.
 */
package app.util

import android.content.Context
import kotlin.math.ceil

fun List<BitLabels>.labelsFromBits(context: Context, index: Long): List<String> =
    mapNotNull { (bitIndex, labels) ->
        if (labels.isEmpty()) return@mapNotNull null
        // each group spans ceil(size / 2) bits starting at bitIndex
        val mask = (1L shl ceil(labels.size * 0.5).toInt()) - 1L

        // Example: 4 labels give mask 3, so with bitIndex 2 and index 13, 13 ushr 2 is 3 and
        // labels[3] is chosen.
        val text = when (val label = labels[(index ushr bitIndex and mask).toInt()]) {
            is Int -> context.getString(label)
            else -> label?.toString()
        }
        if (text.isNullOrEmpty()) null else text
    }

fun List<BitLabels>.labelsFromIndex(context: Context, index: Int): List<String> =
    labelsFromBits(context, index.toLong())
