package com.fentevik.motorcycle.data.api.model

inline val Fence.isSupportedShape: Boolean
  get() = when (type) {
    // Every other type code, including 0, counts as unsupported.
    4, 10, 11, 12, 13 -> true
    else -> false
  }
