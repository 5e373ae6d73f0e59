package com.fentevik.motorcycle.ui.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import cn.selrora.common.ui.base.BaseActivity;

/**
 * The user's personal info screen, opened from the drawer header (API v1).
 */
public class PersonalInfoActivity extends BaseActivity {

    /** Whether the layout's second frame shows; its binding watches it. */
    public final ObservableBoolean frameVisible = new ObservableBoolean();

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    /** The click handler the layout's rows share; the screen has no row actions yet. */
    public void onClick(View view) {
    }
}
