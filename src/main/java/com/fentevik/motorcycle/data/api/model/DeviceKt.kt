@file:JvmName("DeviceKt")

package com.fentevik.motorcycle.data.api.model

inline val Device.isOnlineDevice: Boolean
  get() = state.hasFlag16()

/**
 * Needs at least one channel too. The video feature with no channels gives false.
 */
@get:JvmName("hasActiveAlarms")
inline val Device.hasActiveAlarms: Boolean
  get() = feature.isVideo && channels.size > 0
