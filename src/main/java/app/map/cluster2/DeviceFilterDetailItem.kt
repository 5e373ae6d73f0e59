/*
 * A device row for the flat list mode that behaves exactly like DeviceItem but is bound to the
 * detail item layout by its LayoutId annotation.
 */
package app.map.cluster2

import app.recycler.MultiTypeRegistry
import cn.selrora.tracker.R
import com.fentevik.motorcycle.data.NodeState
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.ui.device.DeviceToggleListener

@MultiTypeRegistry.LayoutId(R.layout.item_device_filter_detail)
class DeviceFilterDetailItem(device: Device, nodeState: NodeState, listener: DeviceToggleListener)
    : DeviceItem(device, nodeState, listener) {
}
