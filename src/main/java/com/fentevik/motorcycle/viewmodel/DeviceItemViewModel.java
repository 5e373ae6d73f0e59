/*
 * Row model for one device in the item_car_list layout, built on DeviceToggleHandler with the
 * device's display name and tree node state. It exposes the device name and id for binding, along
 * with a DeviceStatus built from the application context. Clicks are forwarded to the owning
 * DeviceListViewModel: a row click toggles the device's checked state, and the detail click makes
 * it the selected device.
 */
package com.fentevik.motorcycle.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import app.map.cluster2.DeviceToggleHandler;
import app.recycler.MultiTypeRegistry;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.NodeState;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.device.DeviceListViewModel;
import com.fentevik.motorcycle.ui.device.DeviceStatus;

@MultiTypeRegistry.LayoutId(R.layout.item_car_list)
public class DeviceItemViewModel extends DeviceToggleHandler implements View.OnClickListener {
  private final Device device;
  private DeviceListViewModel listViewModel;
  private DeviceStatus statusView;
  public final ObservableField<String> name;
  public final ObservableField<String> plate;

  public DeviceItemViewModel(DeviceListViewModel listViewModel, Device device,
                             NodeState nodeState) {
    super(device, device.getDisplayName(), nodeState);
    this.listViewModel = listViewModel;
    this.device = device;
    statusView = new DeviceStatus(App.getComponent().getContext(), device);
    name = new ObservableField<>(device.getName());
    // Holds the device id, not a separate plate field of the device.
    plate = new ObservableField<>(device.getDeviceId());
  }

  public Device getDevice() {
    return device;
  }

  public DeviceStatus getStatusView() {
    return statusView;
  }

  @Override
  public void onClick(View v) {
    // The checked state is changed through the list model, which receives the opposite of the
    // current isChecked value.
    listViewModel.setDeviceChecked(device, !isChecked());
  }

  public void onDetailClick(View v) {
    listViewModel.setSelectedDevice(device);
  }
}
