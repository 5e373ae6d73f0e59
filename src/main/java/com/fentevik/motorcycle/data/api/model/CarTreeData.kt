package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * 设备树数据结构
 *
 */
data class CarTreeData(
  /** 设备树，可能为空  */
  @SerializedName("cars") val cars: List<Car> = emptyList(),
  /** 分组树  */
  @SerializedName("groups") val groups: List<GroupNodeData> = emptyList()
)
