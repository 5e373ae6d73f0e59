/*
 * Map settings: picks one of two map platforms, shown as two activatable images, and toggles
 * marker clustering. The selection and the cluster switch start from the global preferences, and
 * clicks change only view state. Nothing is stored until the confirm menu item writes the platform
 * through MapFactory and the cluster flag to preferences, then relaunches MainActivity.
 */
package com.fentevik.motorcycle.ui.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.databinding.SettingMapBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.view.activity.MainActivity;

import picker.RefreshIntervalPicker;

public class SettingMapActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Created in onCreate from the stored preference; toggled locally and persisted only on
     * confirm.
     */
    public ObservableBoolean clusterEnabled;
    private SettingMapBinding binding;

    /**
     * Both images are cleared before any new choice, so at most one is activated at a time.
     */
    private void clearSelection() {
        binding.leftImage.setActivated(false);
        binding.rightImage.setActivated(false);
    }

    private void updateMapSelection() {
        MapFactory.MapPlatform mapPlatform = App.getComponent().getGlobalPrefManager().getMapType();
        clearSelection();
        // A stored platform other than these two leaves neither image activated, so confirming
        // without a click shows the invalid-choice toast.
        switch (mapPlatform) {
            case BAIDU:
                binding.leftImage.setActivated(true);
                break;
            case GOOGLE:
                binding.rightImage.setActivated(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        clearSelection();
        switch (v.getId()) {
            case R.id.ll_baidu_map:
                binding.leftImage.setActivated(true);
                break;
            case R.id.ll_google_map:
                binding.rightImage.setActivated(true);

                break;
        }
    }

    public void onClusterSwitchClick(View v) {
        clusterEnabled.set(!clusterEnabled.get());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_map_select);
        binding = DataBindingUtil.setContentView(this, R.layout.setting_map_select);
        binding.setSettingMapActivity(this);
        clusterEnabled = new ObservableBoolean(App.getComponent().getGlobalPrefManager().isClusterEnable());
        updateMapSelection();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fence_map_change_name, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fence_map_change_ok) {
            // The activated image decides the platform. The right image is checked first, though
            // clearSelection makes only one active.
            if (binding.rightImage.isActivated()) {
                MapFactory.setPlatform(MapFactory.MapPlatform.GOOGLE);
            } else if (binding.leftImage.isActivated()) {
                MapFactory.setPlatform(MapFactory.MapPlatform.BAIDU);
            } else {
                Toast.makeText(this, R.string.invalid_choice, Toast.LENGTH_SHORT).show();
                // Returns before the cluster flag is saved, so an invalid choice discards that
                // change too.
                return false;
            }

            App.getComponent().getGlobalPrefManager().setClusterEnable(clusterEnabled.get());
            // Called only after both the platform and the cluster flag have been saved.
            MainActivity.relaunchWithLanguageFlag(SettingMapActivity.this, false);
        }

        return super.onOptionsItemSelected(item);
    }

    public void onRefreshIntervalClick(View view) {
        RefreshIntervalPicker.show(SettingMapActivity.this);
    }
}
