package com.fentevik.motorcycle.data.api.model

inline val Device.isOnlineDevice: Boolean
  get() = feature.isOnline

/**
 * Needs at least one channel too. An alarm flag with no channels gives false.
 */
inline val Device.hasActiveAlarms: Boolean
  get() = feature.hasActiveAlarms && channels.size > 0
