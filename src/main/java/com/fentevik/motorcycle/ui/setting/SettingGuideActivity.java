/*
 * Settings page that lists two guides. A row click opens a WebActivity with a title and URL
 * resource pair, and the pair depends on whether DeviceTypeUtil reports the GT variant.
 */
package com.fentevik.motorcycle.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.databinding.SettingGuideBinding;
import com.fentevik.motorcycle.ui.base.WebActivity;

import app.util.DeviceTypeUtil;

public class SettingGuideActivity extends BaseActionBarActivity {

    /**
     * Handles both rows the same way: each picks its GT pair when isGtVariant is true and its
     * default pair otherwise. Any other view id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_settting_guide_moto:
                if (DeviceTypeUtil.isGtVariant()) {
                    WebActivity.startWithResIds(this, R.string.setting_guide_gt100, R.string.url_guide_gt100);
                } else {
                    WebActivity.startWithResIds(this, R.string.setting_guide_motorcycle, R.string.url_guide_motorcycle);
                }
                break;
            case R.id.ll_settting_guide_car:
                if (DeviceTypeUtil.isGtVariant()) {
                    WebActivity.startWithResIds(this, R.string.setting_guide_gt320d, R.string.url_guide_gt320d);
                } else {
                    WebActivity.startWithResIds(this, R.string.setting_guide_car, R.string.url_guide_car);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_guide);
        SettingGuideBinding binding = DataBindingUtil.setContentView(this, R.layout.setting_guide);
        // Passing the activity to the binding lets the layout's click handlers reach onClick.
        binding.setActivity(this);
    }
}
