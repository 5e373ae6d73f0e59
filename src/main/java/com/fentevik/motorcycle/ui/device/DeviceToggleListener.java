/*
 * Callback for moving a device into or out of slave mode.
 */
package com.fentevik.motorcycle.ui.device;

import com.fentevik.motorcycle.data.api.model.Device;

public interface DeviceToggleListener {
    void onDeviceToggled(Device device, boolean toSlave);
}
