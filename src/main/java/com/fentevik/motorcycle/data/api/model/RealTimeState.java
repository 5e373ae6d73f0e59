/*
 * Read-only view of a live device report: speed, warning flags, idle duration and device state, as
 * implemented by RealState.
 */
package com.fentevik.motorcycle.data.api.model;

import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.util.WarningFlags;

public interface RealTimeState {

    int getSpeed();

    WarningFlags getWarningFlags();

    int getIdleDuration();

    DeviceState getDeviceState();

}
