/*
 * Fence read from JSON with a WGS84 center and a raw options string. It passes an empty id and
 * fid, and LocalDates.epoch, up to Fence.
 */
package com.fentevik.motorcycle.data.api.model

import cn.selrora.maplib.LatLng
import com.google.gson.annotations.SerializedName
import app.util2.LocalDates

class FenceInfo(
    type: Int = 0,
    @SerializedName("clat") val lat: Double = 0.0,
    @SerializedName("clng") val lng: Double = 0.0,
    name: String = "",
    @SerializedName("options") private val options: String? = null,
    shapes: List<FencePoint> = emptyList()
) : Fence("", "", name, type, LocalDates.epoch, shapes) {

  // Center built from the WGS84 coordinates; not serialized
  @delegate:Transient
  private val _center: LatLng by lazy {
    LatLng.fromWgs84(lat, lng)
  }

  /**
   * Returns the lazily built value, so the WGS84 conversion of lat and lng runs only on the first
   * call.
   */
  override fun getCenter(): LatLng = _center
}
