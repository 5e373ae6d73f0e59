package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;

import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.databinding.CarListBinding;
import com.fentevik.motorcycle.databinding.RecyclerBindingAdapters;
import com.fentevik.motorcycle.ui.device.DeviceListViewModel;

import cn.selrora.tracker.R;

import cn.selrora.common.ui.base.BaseActivity;

/**
 * The device list screen, opened from the drawer's "my car" entry.
 */
public class CarListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarListActivity.class));
    }

    /**
     * Opens the list to pick a device with the feature; the pick comes back under "device".
     */
    public static void startForResult(Fragment fragment, DeviceFeature feature, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CarListActivity.class)
                .putExtra("feature", feature), requestCode);
    }

    private DeviceListViewModel viewModel;

    /**
     * The devices with the feature under their state tabs; a device tapped is handed back under "device".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CarListBinding binding = DataBindingUtil.setContentView(this, R.layout.car_list_activity);
        viewModel = new DeviceListViewModel(1, getIntent().getParcelableExtra("feature"));
        for (int label : viewModel.tabLabels) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(label));
        }
        binding.setDeviceListViewModel(viewModel);
        binding.toolbarLayout.setViewModel(viewModel.listModel);
        binding.toolbarLayout.setLoading(viewModel.loading);
        viewModel.getItems().observe(this, items -> RecyclerBindingAdapters.bindRecyclerView(
                binding.toolbarLayout.recyclerView, items, viewModel.getItemTypes(), null, this, 0));
        viewModel.getDeviceChanges().observe(this, event -> {
            setResult(RESULT_OK, new Intent().putExtra("device", event.getContent().first));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        viewModel.dispose();
        super.onDestroy();
    }
}
