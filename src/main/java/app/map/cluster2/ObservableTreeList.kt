/*
 * Presents a forest of root nodes as one flat observable list for data binding, finding row i by
 * walking the roots and subtracting each one's count. Every root gets a reference to this list at
 * construction, so it can report rows it gains or loses through onRangeChanged. That call becomes
 * an insert or remove notification to the registered callbacks. The size is cached until
 * invalidate clears it.
 */
package app.map.cluster2

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import app.util2.TimeTrace
import java.util.AbstractList

class ObservableTreeList(private val nodes: List<AppConfig>)
    : AbstractList<AppConfig>(), ObservableList<AppConfig>, TreeNode
{
    private val observers = ListChangeRegistry()
    private val cachedRevision = -1
    // Int.MIN_VALUE marks the size as not yet computed; computeSize replaces it with the summed
    // counts of the roots.
    private var cachedSize = Int.MIN_VALUE

    init {
        for (node in nodes) {
            node.setTreeList(this)
        }
    }

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<AppConfig>>) {
        observers.add(callback)
    }

    override fun getCount() = size

    override fun invalidate() {
        cachedSize = Int.MIN_VALUE
    }

    // contains, indexOf and lastIndexOf fall through to AbstractList, which scans the rows one by
    // one through get.
    override fun contains(element: AppConfig) = containsNode(element)

    // The position is the summed count of the roots before the node plus offset. A negative count goes to a
    // different registry call as its magnitude.
    override fun onRangeChanged(node: AppConfig, offset: Int, count: Int) {
        // For example, with roots counting 3 and 2 rows, a change in the second root at offset 1
        // with count 2 notifies an insert at position 4 of 2 rows, and count -2 notifies a removal
        // of 2 rows there.
        val position = TreeNode.countOf(nodes.subList(0, nodes.indexOf(node))) + offset
        if (count > 0) {
            observers.notifyInserted(this, position, count)
        } else {
            observers.notifyRemoved(this, position, -count)
        }
    }

    private fun containsNode(element: AppConfig) = super.contains(element)

    override fun get(index: Int) = TreeNode.getItemAt(nodes, index)

    private fun computeSize(): Int {
        if (cachedSize == Int.MIN_VALUE) {
            TimeTrace.begin("DeviceTreeObservableList.size", 5L)
            val count = TreeNode.countOf(nodes)
            TimeTrace.end("DeviceTreeObservableList.size")
            cachedSize = count
        }
        return cachedSize
    }

    override val size: Int
        get() = computeSize()

    private fun indexOfNode(element: AppConfig) = super.indexOf(element)

    override fun indexOf(element: AppConfig) = indexOfNode(element)

    private fun lastIndexOfNode(element: AppConfig) = super.lastIndexOf(element)

    private fun removeNode(element: AppConfig) = super.remove(element)

    override fun lastIndexOf(element: AppConfig) = lastIndexOfNode(element)

    override fun remove(element: AppConfig) = removeNode(element)

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<AppConfig>>) {
        observers.remove(callback)
    }
}
