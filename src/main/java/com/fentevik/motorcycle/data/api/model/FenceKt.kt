/*
 * Extension that is true only for the five POI fence types.
 */
@file:JvmName("FenceKt")

package com.fentevik.motorcycle.data.api.model

inline val Fence.isSupportedShape: Boolean
  get() = when (type) {
    Fence.TYPE_POI, Fence.TYPE_POI_CIRCLE, Fence.TYPE_POI_RECT, Fence.TYPE_POI_POLYGON, Fence.TYPE_POI_POLYLINE -> true
    else -> false
  }
