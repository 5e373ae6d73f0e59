package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * 分组树节点数据
 *
 */
data class GroupNodeData(
        @SerializedName("gid") private val nodeId: String = "",
        @SerializedName("parentid") private val parentId: String? = null,
        @SerializedName("title") val name: String = ""
) : NodeData {

  /**
   * A missing gid gives an empty id. The parent id is empty when parentid is absent.
   */
  override val treeNodeId: String get() = nodeId

  override val treeParentId: String get() = parentId.orEmpty()
}
