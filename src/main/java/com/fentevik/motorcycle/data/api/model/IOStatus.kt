/*
 * Decodes a 16-bit io_status integer into IO status chips and styles each one for display.
 * parseIOStatus turns bits 0-7 into digital outputs and bits 8-15 into digital inputs. It takes
 * labels and icons from an optional mapping keyed by absolute bit index, and otherwise falls back
 * to a localized prefix plus the 1-based position. buildStyledLabel then draws each chip's short
 * label on a rounded span whose colors depend on activated. Both methods need AppContextProvider
 * to supply a context, for dp conversion and for string resources.
 */
package com.fentevik.motorcycle.data.api.model

import android.text.Spannable
import android.text.SpannableString
import appcontext.AppContextProvider
import cn.selrora.tracker.R
import span.RoundedBackgroundSpan
import app.util2.DpUtil

data class IOStatus(
    val activated: Boolean,
    private val shortLabel: String,
    val label: String,
    val icon: String?)
{

    fun buildStyledLabel(): CharSequence
    {
        val spannable = SpannableString(shortLabel)

        val context = AppContextProvider.getContext()
        val radius = DpUtil.dpToPx(context, 4f)

        // 依啟用狀態設置顏色
        val backgroundSpan = if (activated)
            // Active chips get white text on green; inactive chips set only a gray stroke.
            RoundedBackgroundSpan(radius, textColor = 0xFFFFFFFF.toInt(), bgColor = 0xFF87D068.toInt())
        else
            RoundedBackgroundSpan(radius, strokeColor = 0xFFD9D9D9.toInt())

        // 背景色 Span
        spannable.setSpan(
            backgroundSpan,
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 標籤 Span
        spannable.setSpan(
            RoundedBackgroundSpan.LabelSpan(label),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    companion object
    {
        /*
         * Parse io_status value
         * @property ioStatusValue io_status (bits 0-7: Digital Output, bits 8-15: Digital Input)
         * @property bitMapping labels and icons by bit index
         */
        fun parseIOStatus(
            ioStatusValue: Int,
            bitMapping: List<IOStatusBitMapping>?): Pair<List<IOStatus>, List<IOStatus>>
        {
            // A null mapping becomes an empty map; with duplicate indexes, associateBy keeps the
            // last entry.
            val bitMappingMap = bitMapping.orEmpty().associateBy { it.index }

            fun parseByRange(range: IntRange, defaultLabelPrefix: String): List<IOStatus> {
                return range.map { idx ->
                    val index = idx - range.first + 1
                    // Lookup uses the absolute bit, so input mappings must use indexes 8-15, not
                    // 1-8.
                    val map = bitMappingMap[idx]
                    // For example, 0x0102 sets bits 1 and 8, so output IO2 and input IO1 are
                    // active; bits above 15 are ignored. A null or empty mapped label falls back
                    // to the prefix and position.
                    IOStatus(
                        activated = (ioStatusValue and (1 shl idx)) != 0,
                        shortLabel = "IO$index",
                        label = map?.label?.takeIf { it.isNotEmpty() } ?: "${defaultLabelPrefix} $index",
                        icon = map?.icon
                    )
                }
            }

            val digitalOutput = parseByRange(0 until 8,  AppContextProvider.getContext().getString(R.string.details_io_output_prefix))
            val digitalInput = parseByRange(8 until 16,  AppContextProvider.getContext().getString(R.string.details_io_input_prefix))
            return Pair(digitalOutput, digitalInput)
        }
    }
}
