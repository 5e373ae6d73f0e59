/*
 * Shows a bottom sheet listing the slave devices of one device. The list view model fetches those
 * devices, adds each one's real-time state through a second request, and wraps each as a row item.
 * A toggle on a row is forwarded to the host activity through DeviceToggleListener. The host
 * activity must implement that interface, since the fragment casts it directly.
 */
package com.fentevik.motorcycle.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.report.ReportArgs;
import app.util.RxErrorUtil;
import app.util2.MappedList;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RealState;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.RealParams;
import com.fentevik.motorcycle.data.api.tg.SlaveApi;
import com.fentevik.motorcycle.databinding.FragmentSlaveDeviceListBinding;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.PtrListBinder;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class SlaveDeviceListFragment extends BottomSheetDialogFragment {

    /**
     * The device goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static SlaveDeviceListFragment newInstance(Device device) {
        Bundle args = ReportArgs.newArguments(device);
        SlaveDeviceListFragment fragment = new SlaveDeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound from the layout, which receives this fragment as a binding variable.
     */
    public void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSlaveDeviceListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_slave_device_list, container, false);
        // The cast throws ClassCastException if the host activity does not implement
        // DeviceToggleListener.
        SlaveDeviceListViewModel viewModel = new SlaveDeviceListViewModel(ReportArgs.getDevice(getArguments()), (DeviceToggleListener) getActivity());
        AutoLoadAdapter<SlaveDeviceItem> adapter = new AutoLoadAdapter<>(R.layout.item_slave_device);
        PtrListBinder.bindPtrList(binding.ptrList, false, adapter, viewModel);
        // Pull gestures never start a refresh because checkCanDoRefresh returns false. A refresh
        // begun from code still reloads the list.
        binding.ptrList.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                viewModel.listViewModel.load();
            }
        });
        binding.setDeviceItemViewModel(viewModel);
        binding.setDeviceViewModel(this);

        return binding.getRoot();
    }

    public static class SlaveDeviceListViewModel extends ListLoadingState<SlaveDeviceItem> {
        /**
         * Held weakly so this view model does not keep the activity alive. getListener can
         * therefore return null.
         */
        private final WeakReference<DeviceToggleListener> listenerRef;
        private Context context = App.getComponent().getContext();
        private Device device;

        public SlaveDeviceListViewModel(Device device, DeviceToggleListener listener) {
            listenerRef = new WeakReference<>(listener);
            this.device = device;
            // Left null, so only the single list load is set up here.
            loadMoreViewModel = null;
            listViewModel = new ListLoadViewModel<SlaveDeviceItem>(items) {
                // Updates each device in place from the state map and returns the same list.
                private static List<Device> applyStates(List<Device> devices, Map<String, RealState> stateMap) {
                    for (Device device : devices) {
                        device.updateStateFromMap(stateMap);
                    }

                    return devices;
                }

                // Requests real-time states for all fetched devices in one call, using the parent
                // device's company id and their device ids. The returned rows are then keyed by
                // device id.
                private static ObservableSource<List<Device>> loadStates(Device device, List<Device> devices) {
                    return App.getComponent().getTgService()
                            .queryRealStates(new RealParams(2, device.getCompanyId(), new MappedList<>(devices, Device::getDeviceId)))
                            .map(RowsWrapper::getRows)
                            .map(RealState::mapByDeviceId)
                            .map(stateMap -> applyStates(devices, stateMap));
                }

                private SlaveDeviceItem toItem(Device device) {
                    return new SlaveDeviceItem(SlaveDeviceListViewModel.this, device);
                }

                @Override
                protected Observable<List<SlaveDeviceItem>> createRequest() {
                    // Runs two requests in sequence: first the slave list, then the states for
                    // exactly those devices. Each device is then wrapped as a row item that points
                    // back to this view model.
                    return SlaveApi.fetchDevices(SlaveDeviceListViewModel.this.device)
                            .flatMap(devices -> loadStates(SlaveDeviceListViewModel.this.device, devices))
                            .compose(RxErrorUtil.transformListMap(this::toItem));
                }
            };
        }

        public DeviceToggleListener getListener() {
            return listenerRef.get();
        }

        /**
         * Appends the count text only for a non-empty list. For three items it is the name
         * followed by the count string formatted with 3; for none it is just the name.
         */
        public CharSequence buildTitle(List<SlaveDeviceItem> items) {
            return device.getName() + (items.size() == 0 ? "" : context.getString(R.string.slave_devices_count, items.size()));
        }
    }

    public static class SlaveDeviceItem {
        public final ObservableBoolean enabled;
        private SlaveDeviceListViewModel parent;
        private Device device;
        private DeviceStatus detailViewModel;

        public SlaveDeviceItem(SlaveDeviceListViewModel parent, Device device) {
            this.parent = parent;
            this.device = device;
            detailViewModel = new DeviceStatus(App.getComponent().getContext(), device);
            // Fixed at construction from the device's slave flag; toggling does not change it
            // here.
            enabled = new ObservableBoolean(!device.isSlave());
        }

        public Device getDevice() {
            return device;
        }

        public DeviceStatus getDetail() {
            return detailViewModel;
        }

        public void onItemClick(View view) {
        }

        /**
         * Asks the listener to flip the slave flag, so a slave device yields toSlave false and any
         * other yields true. Nothing happens once the listener has been garbage-collected.
         */
        public void onToggleClick(View view) {
            DeviceToggleListener listener = parent.getListener();
            if (listener != null) {
                listener.onDeviceToggled(device, !device.isSlave());
            }
        }
    }
}
