package com.fentevik.motorcycle.ui.personalinfo;

import android.content.Context;
import android.content.Intent;

import cn.selrora.common.ui.base.BaseActivity;

/**
 * The user's personal info screen, opened from the drawer header (API v1).
 */
public class PersonalInfoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }
}
