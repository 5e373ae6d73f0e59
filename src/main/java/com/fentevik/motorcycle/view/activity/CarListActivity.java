package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fentevik.motorcycle.data.api.model.DeviceFeature;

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
}
