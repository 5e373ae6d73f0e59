package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;

import cn.selrora.common.ui.base.BaseActivity;

/**
 * The feedback screen, opened from the drawer's footer.
 */
public class FeedBarkActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBarkActivity.class));
    }
}
