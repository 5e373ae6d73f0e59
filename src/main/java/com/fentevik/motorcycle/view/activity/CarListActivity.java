package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;

import cn.selrora.common.ui.base.BaseActivity;

/**
 * The device list screen, opened from the drawer's "my car" entry.
 */
public class CarListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarListActivity.class));
    }
}
