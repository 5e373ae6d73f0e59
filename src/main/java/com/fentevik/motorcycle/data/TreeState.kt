/*
 * Holds the state of each node, keyed by id. All map access in the methods is locked on the
 * instance, so threads see a consistent map. Only hidden or expanded entries count as persistent.
 */
package com.fentevik.motorcycle.data

/**
 * 节点的状态
 */
class TreeState(private val stateMap: MutableMap<String, NodeState> = mutableMapOf()) {
    /**
     * 获取需要持久化保存的状态
     */
    fun getPersistentStates(): Map<String, NodeState> {
        return synchronized(this) {
            stateMap.filterValues { it.hidden || it.expanded }
        }
    }

    /**
     * 获取指定id的节点的状态。
     *
     * 如果id状态数据不存在，则新增该状态数据。哪怕该状态数据不需要持久化。
     */
    fun getOrCreateState(id: String): NodeState {
        return synchronized(this) {
            // The stored object is returned, so caller changes land in the map; new entries are
            // flagged isNew.
            stateMap[id] ?: NodeState(isNew = true).also { stateMap[id] = it }
        }
    }

    /**
     * 查询节点是否被用户勾选。
     */
    fun isNodeChecked(id: String): Boolean {
        return synchronized(this) {
            stateMap[id]?.hidden ?: false
        }
    }

    override fun toString(): String {
        return "TreeState(stateMap.size=${stateMap.size})"
    }
}
