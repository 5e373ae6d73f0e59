package com.fentevik.motorcycle.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.databinding.CarListBinding;
import com.fentevik.motorcycle.databinding.RecyclerBindingAdapters;
import com.fentevik.motorcycle.databinding.SearchMenuBinding;
import com.fentevik.motorcycle.ui.device.DeviceInfoFragment;
import com.fentevik.motorcycle.ui.device.DeviceListViewModel;

import app.util.RxErrorUtil;
import cn.selrora.common.ui.base.BaseActivity;
import cn.selrora.tracker.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The device list screen, opened from the drawer's "my car" entry.
 */
public class CarListActivity extends BaseActivity {
    private DeviceListViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarListActivity.class));
    }

    /**
     * Opens the list to pick a device with the feature; the pick comes back under "device".
     */
    public static void startForResult(Fragment fragment, DeviceFeature feature, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CarListActivity.class)
                .putExtra("feature", feature)
                .putExtra("mode", 1), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_my_car);
        viewModel = new DeviceListViewModel(getIntent().getIntExtra("mode", 0), getIntent().getParcelableExtra("feature"));
        CarListBinding binding = DataBindingUtil.setContentView(this, R.layout.car_list_activity);
        binding.setLifecycleOwner(this);
        binding.setDeviceListViewModel(viewModel);
        for (int i = 0; i < viewModel.tabLabels.length; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab(), i == viewModel.tabIndex.get());
        }
        RxErrorUtil.observeFieldWith(viewModel.tabCounts, true)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxErrorUtil.autoDispose(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(counts -> {
                    for (int i = 0; i < counts.length; i++) {
                        binding.tabLayout.getTabAt(i).setText(getString(viewModel.tabLabels[i]) + " (" + counts[i] + ")");
                    }
                });
        binding.toolbarLayout.setViewModel(viewModel.listModel);
        binding.toolbarLayout.setLoading(viewModel.emptyState);
        viewModel.getItems().observe(this, items -> RecyclerBindingAdapters.bindRecyclerView(
                binding.toolbarLayout.recyclerView, items, viewModel.getItemTypes(), null, this, 0));
        viewModel.getDeviceChanges().observe(this, event -> onPicked(event.getContent().first));
        viewModel.getSelectedLive().observe(this, event -> DeviceInfoFragment.show(this, event.getContent()));
    }

    /**
     * A pick for result returns the device; the plain list shows it on the main screen.
     */
    private void onPicked(Device device) {
        if (viewModel.isSingleMode()) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("device", device));
            finish();
        } else {
            MainActivity.launchForDevice(this, device, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.car_list, menu);
        SearchMenuBinding.inflate(menu.findItem(R.id.action_search).getActionView()).setViewModel(viewModel);
        menu.findItem(R.id.action_tree_mode).setChecked(viewModel.treeMode.get());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_tree_mode) {
            viewModel.treeMode.set(!viewModel.treeMode.get());
            item.setChecked(viewModel.treeMode.get());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.dispose();
    }
}
