/*
 * Builds the device filter list for the fragment by combining the search text, the selected tab,
 * the list mode and the repository's device tree. Every change to any of these reruns the
 * filtering off the main thread. Devices pass the tab's feature filter and a case-insensitive
 * match on name or device id. They are then either wrapped flat as detail items or merged with
 * groups into a tree by parent key, with empty groups pruned. Each item takes its NodeState from
 * one shared TreeState by node id, and any item property change saves that TreeState.
 */
package app.map.cluster2

import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.recycler.MultiTypeRegistry
import app.util.RxErrorUtil
import app.util.toLiveData
import app.util2.LiveDatas
import app.util2.RegexUtils
import app.util2.mutableLiveData
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.DevicesRepository
import com.fentevik.motorcycle.data.TreeState
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.ui.base.ListViewModelBase
import com.fentevik.motorcycle.ui.device.DeviceListViewModel
import com.fentevik.motorcycle.ui.device.DeviceToggleListener
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@Suppress("unused", "ReplaceGetOrSet", "MemberVisibilityCanBePrivate")
class DeviceFilterViewModel : ListViewModelBase(), DeviceToggleListener {

    companion object TreeFilter {
        // Removes the node at [i] if it is a group with no devices below it.
        private fun pruneEmptyGroups(children: MutableList<AppConfig>, i: Int): Boolean {
            val node = children[i]
            // Device leaves are never removed and count as non-empty, so any group holding a
            // device anywhere below it is kept.
            if (node is DeviceItem) {
                return false
            }
            var allEmpty = true
            // The loop walks backwards so that a removal at j does not shift the children still to
            // be visited.
            for (j in node.children.size - 1 downTo 0) {
                // The non-short-circuit and visits every child even after a non-empty one is
                // found, so empty subgroups inside a kept group are still pruned.
                allEmpty = allEmpty and pruneEmptyGroups(node.children, j)
            }
            if (allEmpty) {
                children.removeAt(i)
            }
            return allEmpty
        }

        // Attaches every node to its parent by key and returns the root nodes.
        @JvmStatic
        fun buildTree(nodeList: List<AppConfig>): MutableList<AppConfig> {
            // If two nodes share a key, the later one wins as the parent target.
            val keyMap = LinkedHashMap<Any, AppConfig>()
            for (child in nodeList) {
                keyMap[child.key] = child
            }
            val roots = ArrayList<AppConfig>()
            for (child in nodeList) {
                // A node whose parent key matches no node, including its own missing parent,
                // becomes a root.
                val parent = keyMap[child.parentKey]
                if (parent != null) {
                    parent.addChild(child)
                } else {
                    roots.add(child)
                }
            }

            for (i in roots.size - 1 downTo 0) {
                pruneEmptyGroups(roots, i)
            }
            // Only roots are checked: a root whose state is new is marked matched once, and the
            // flag is cleared so later rebuilds leave it alone.
            for (root in roots) {
                if (root.state.isNew) {
                    root.isMatched = true
                    root.state.isNew = false
                }
            }
            return roots
        }
    }

    private val devicesRepository: DevicesRepository
    private val treeState: TreeState
    val typeRegistry: MultiTypeRegistry<Any>

    init {
        devicesRepository = App.getComponent().devicesRepository
        typeRegistry = MultiTypeRegistry<Any>()
                .registerAnnotated(DeviceItem::class.java)
                .registerAnnotated(DeviceFilterDetailItem::class.java)
                .registerAnnotated(GroupItem::class.java)
        // One TreeState lasts as long as the view model, so rebuilt items get state by node id;
        // it starts from the saved states the map reads.
        treeState = App.getComponent().treeStateRepository.get().blockingFirst()
    }

    override fun onDeviceToggled(device: Device, checked: Boolean) {
    }

    // A node's check box or expansion changed: the states are saved (one write after another), the
    // map reads them from there.
    private val stateSaver = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            // Running on the single scheduler queues the saves on one thread, so they never
            // overlap.
            App.getComponent().treeStateRepository.save(treeState).subscribeOn(Schedulers.single()).subscribe()
        }
    }

    val searchQuery = mutableLiveData("")

    val selectedTab = mutableLiveData(0)

    val listMode = mutableLiveData(false)

    /**
     * switchMap drops the result of an earlier run when any of the four inputs changes again.
     */
    val filteredDevices: LiveData<ObservableList<Any>> = Transformations.switchMap(LiveDatas.combineLatestArray(arrayOf(
            searchQuery,
            selectedTab,
            listMode,
            devicesRepository.deviceTreeLive
    )) { array ->
        val query = array[0] as String
        val selectedTabIndex = array[1] as Int
        val listMode = array[2] as Boolean
        val deviceTree = array[3] as DevicesRepository.DeviceTreeData
        // A blank query passes every device that the tab allows. Otherwise, for example, the query
        // ab matches a device named XAB1, or one whose device id contains AB.
        Observable.fromCallable {
            val deviceList = deviceTree.devices
                    .asSequence()
                    .filter { DeviceListViewModel.FEATURE_FILTERS[selectedTabIndex].test(it) }
                    .filter { query.isBlank() || it.name?.let { name -> RegexUtils.containsIgnoreCase(name, query) } == true || RegexUtils.containsIgnoreCase(it.deviceId, query) }

            @Suppress("UNCHECKED_CAST")
            val list: ObservableList<Any> =
                if (listMode) deviceList.map { DeviceFilterDetailItem(it, treeState.getOrCreateState(it.treeNodeId), this) }.onEach { it.addOnPropertyChangedCallback(stateSaver) }.toCollection(ObservableArrayList<Any>())
                else ObservableTreeList(TreeFilter.buildTree(
                        (deviceTree.groups.asSequence()
                                .map { GroupItem(it, treeState.getOrCreateState(it.treeNodeId)) } + deviceList
                                .map { DeviceItem(it, treeState.getOrCreateState(it.treeNodeId), this) }).onEach { it.addOnPropertyChangedCallback(stateSaver) }.toList()
                )) as ObservableList<Any>

            val logger = DeviceFilterLog.logger
            // The level is checked first so that the list's string is only built when INFO is
            // enabled.
            if (logger.isLoggable(Log.INFO, null)) {
                logger.log(Log.INFO, null, null, "filter result: %s".format(list))
            }
            return@fromCallable list
        }.compose(RxErrorUtil.observableSchedulersTransformer()).toLiveData()
    }) { it }

    fun attach(): DeviceFilterViewModel {
        if (loaded) {
            return this
        }
        loaded = true

        return this
    }
}
