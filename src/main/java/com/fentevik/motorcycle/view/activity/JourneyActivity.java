package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;

import cn.selrora.common.ui.base.BaseActivity;

import com.fentevik.motorcycle.data.api.model.Device;

/**
 * The trip list of one device; a null device leaves the choice to the screen.
 */
public class JourneyActivity extends BaseActivity {

    public static void start(Context context, Device device) {
        Intent intent = new Intent(context, JourneyActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }
}
