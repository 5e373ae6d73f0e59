/*
 * Hosts the device detail screen in a container activity. It reads the Device from its arguments
 * in onCreate and inflates the layout in onCreateView. In onActivityCreated it wires up the view
 * model, the fuel request observer and the deleting progress dialog. The fragment lifecycle runs
 * these in that order, so device and binding are set before onActivityCreated uses them. An
 * options menu entry opens the device editor.
 */
package com.fentevik.motorcycle.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.report.ReportArgs;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.DeviceBinding;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;
import com.fentevik.motorcycle.ui.base.container.ContainerActivity;
import com.fentevik.motorcycle.view.activity.EditDeviceActivity;

public class DeviceInfoFragment extends BaseFragment {

    private DeviceBinding binding;
    private DeviceDetailViewModel viewModel;
    private Device device;

    /**
     * ReportArgs puts the device into the arguments bundle, and onCreate reads it back.
     */
    public static void show(Context context, Device device) {
        ContainerActivity.Companion.launchWithArguments(context, R.string.title_my_details, DeviceInfoFragment.class, ReportArgs.newArguments(device));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so a recreated fragment gets the same
        // instance and init returns early without rebuilding the rows.
        viewModel = new ViewModelProvider(this).get(DeviceDetailViewModel.class).init(getActivity().getApplication(), device);
        DeviceFuelCalculator fuelCalculator = new DeviceFuelCalculator(getContext());
        // A DeviceFuelCalculator answers the fuel requests that the view model posts. Observing
        // with the view lifecycle stops delivery once the view is destroyed.
        viewModel.getAddressData().observe(getViewLifecycleOwner(), FuelRequestHandlerKt.toRequestEventObserver(fuelCalculator));
        binding.setViewModel(viewModel);
        // Shows a non-cancelable processing dialog for as long as deleting is true.
        new ProgressDialogBindingHelper(getContext(), viewModel.deleting)
                .setLifecycleOwner(getViewLifecycleOwner())
                .setMessageRes(R.string.processing)
                .setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = ReportArgs.getDevice(getArguments());
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_info, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_device_info, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_info) {
            EditDeviceActivity.start(getContext(), device);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
