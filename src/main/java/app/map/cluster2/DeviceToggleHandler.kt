package app.map.cluster2

import android.view.View
import androidx.databinding.BaseObservable
import com.fentevik.motorcycle.data.NodeState
import com.fentevik.motorcycle.data.api.model.NodeData

/**
 * A node of the device filter tree: a group or a device, keyed by its node id and hung under the
 * node whose key is its parent key. A node takes one row, plus its children's rows while it is
 * expanded. A click on a node with children expands or collapses it and reports the rows it adds
 * or removes to the tree list; a click on a leaf toggles its hidden state.
 */
typealias AppConfig = DeviceToggleHandler

open class DeviceToggleHandler(val data: NodeData, val name: CharSequence?, val state: NodeState) : BaseObservable() {

    val key: Any get() = data.treeNodeId

    val parentKey: Any get() = data.treeParentId

    val children: MutableList<AppConfig> = ArrayList()

    var isMatched = false

    private var parent: AppConfig? = null

    private var treeList: TreeNode? = null

    /** A leaf is selected while it is hidden from the map. */
    val isSelected: Boolean get() = state.hidden

    val title: CharSequence? get() = name

    val label: CharSequence? get() = name

    /** Rows are indented by their depth below the root. */
    val level: Int get() = parent?.let { it.level + 1 } ?: 0

    val depth: Int get() = level

    /** A checked node is hidden from the map, and so are the nodes below it. */
    var isChecked: Boolean
        get() = state.hidden
        set(value) {
            state.hidden = value
            children.forEach { it.isChecked = value }
            notifyChange()
        }

    var isExpand: Boolean
        get() = state.expanded
        set(value) {
            if (value != state.expanded) {
                toggleExpand()
            }
        }

    fun onToggle(checked: Boolean) {
        isChecked = checked
    }

    open fun onClick(v: View) = onItemClick(v)

    val count: Int get() = 1 + if (state.expanded) TreeNode.countOf(children) else 0

    fun addChild(child: AppConfig) {
        children.add(child)
        child.parent = this
    }

    fun setTreeList(list: TreeNode) {
        treeList = list
    }

    /** Row 0 is this node, the next rows are its expanded children's. */
    fun itemAt(index: Int): AppConfig = if (index == 0) this else TreeNode.getItemAt(children, index - 1)

    open fun onItemClick(v: View) {
        if (children.isEmpty()) {
            isChecked = !isChecked
            return
        }
        toggleExpand()
    }

    private fun toggleExpand() {
        val before = count
        state.expanded = !state.expanded
        var root = this
        var offset = 0
        while (true) {
            val p = root.parent ?: break
            offset += 1 + p.children.takeWhile { it !== root }.sumOf { it.count }
            root = p
        }
        root.treeList?.let {
            it.invalidate()
            it.onRangeChanged(root, offset + 1, count - before)
        }
        notifyChange()
    }
}
