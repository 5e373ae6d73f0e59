/*
 * Groups maintenance and expiry messages read from the maintain and carofftime keys. A missing
 * wrapper or rows list counts as zero.
 */
package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

data class MessagesData(
    @SerializedName("maintain") val maintain : RowsWrapper<MaintainMessageData>? = null,
    @SerializedName("carofftime") val expire : RowsWrapper<ExpireMessageData>? = null
)
{
    val maintainCount get() = maintain?.rows?.size ?: 0
    val expireCount get() = expire?.rows?.size ?: 0
    val count get() = maintainCount + expireCount

    companion object
    {
        // Shared instance with no messages, so every count is 0.
        @JvmField
        val EMPTY = MessagesData(null, null)
    }
}
