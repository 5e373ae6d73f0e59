/*
 * A group node in the filter tree, labelled with the group's name and bound to the group item
 * layout.
 */
package app.map.cluster2

import app.recycler.MultiTypeRegistry
import cn.selrora.tracker.R
import com.fentevik.motorcycle.data.NodeState
import com.fentevik.motorcycle.data.api.model.GroupNodeData

@MultiTypeRegistry.LayoutId(R.layout.item_device_filter_group)
open class GroupItem(group: GroupNodeData, nodeState: NodeState)
    : AppConfig(group, group.name, nodeState) {
}
