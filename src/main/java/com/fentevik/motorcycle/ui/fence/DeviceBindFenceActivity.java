package com.fentevik.motorcycle.ui.fence;

import android.content.Context;
import android.content.Intent;

import cn.selrora.common.ui.base.BaseActivity;

import com.fentevik.motorcycle.data.api.model.Device;

/**
 * The fences of one device, opened from the device's action menu with the device as extra "device".
 */
public class DeviceBindFenceActivity extends BaseActivity {
    public static void start(Context context, Device device) {
        Intent intent = new Intent(context, DeviceBindFenceActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }
}
