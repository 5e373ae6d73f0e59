package com.fentevik.motorcycle.data.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a bit mapping for an IO Status
 */
@Parcelize
data class IOStatusBitMapping(
    val index: Int,
    val label: String?,
    val icon: String?
) : Parcelable
