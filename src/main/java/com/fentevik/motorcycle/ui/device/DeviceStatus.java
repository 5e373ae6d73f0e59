/*
 * Builds display data for one device: a list of IO statuses decoded from its extra info using the
 * device's bit mappings, and GPS on or off text from string resources.
 */
package com.fentevik.motorcycle.ui.device;

import android.content.Context;
import android.text.TextUtils;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.IOStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import app.util2.CollectionUtils;

public class DeviceStatus {

    private Context context;
    private Device device;

    public DeviceStatus(Context context, Device device) {
        this.context = context;
        this.device = device;
    }

    public static List<IOStatus> buildIoStatuses(Device device, boolean reverse) {
        // Returns an empty list when the device, its bit mappings or its extra info is null.
        if (device == null || device.getIoStatusBitMappings() == null || device.getExtraInfo() == null) {
            return Collections.emptyList();
        }
        Pair<List<IOStatus>, List<IOStatus>> filteredIoStatus =
                IOStatus.Companion.parseIOStatus(device.getExtraInfo().getIoStatus(), device.getIoStatusBitMappings());
        // The second list from parseIOStatus is appended after the first, with capacity sized to
        // hold both.
        List<IOStatus> ios = new ArrayList<>(filteredIoStatus.getFirst().size()
                + filteredIoStatus.getSecond().size());
        ios.addAll(filteredIoStatus.getFirst());
        ios.addAll(filteredIoStatus.getSecond());
        // Reversal happens before filtering, so the kept entries stay in reversed order.
        if (reverse) {
            Collections.reverse(ios);
        }
        List<IOStatus> filteredIo = CollectionUtils.filter(ios,
                DeviceStatus::hasLabel);
        return filteredIo;
    }

    /**
     * Keeps only entries with a non-empty icon, despite the method name.
     */
    private static boolean hasLabel(IOStatus s) {
        return !TextUtils.isEmpty(s.getIcon());
    }

    public String getGpsText() {
        return device.getState().isGpsOn() ? context.getString(R.string.car_state_gps_on)
                : context.getString(R.string.car_state_gps_off);
    }

    public List<IOStatus> getIoStatuses() {
        // The instance view shows the statuses in reversed order.
        return buildIoStatuses(device, true);
    }
}
