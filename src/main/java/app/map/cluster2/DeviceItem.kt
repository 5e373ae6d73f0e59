/*
 * A device row in the filter tree, labelled with the device's display name; a click runs the base
 * click handling and then reports the device and the negated selection to the toggle listener.
 */
package app.map.cluster2

import android.view.View
import app.recycler.MultiTypeRegistry
import cn.selrora.tracker.R
import com.fentevik.motorcycle.data.NodeState
import com.fentevik.motorcycle.data.api.model.Device
import com.fentevik.motorcycle.ui.device.DeviceToggleListener

@MultiTypeRegistry.LayoutId(R.layout.item_device_filter)
open class DeviceItem(val device: Device, nodeState: NodeState, private val listener: DeviceToggleListener)
    : AppConfig(device, device.displayName, nodeState) {

    override fun onItemClick(v: View) {
        super.onItemClick(v)
        listener.onDeviceToggled(device, !isSelected)
    }
}
