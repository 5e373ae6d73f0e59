package com.fentevik.motorcycle.data.api.model

/**
 * Implementers must supply both a tree node id and a tree parent id, neither nullable.
 */
interface NodeData
{
    val treeNodeId: String
    val treeParentId: String
}
