/*
 * Shows the binding entry screen; its click handler opens BindDeviceActivity with request code -1,
 * so a successful bind relaunches the main screen, and then closes this screen.
 */
package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.BindingCarBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;

/**
 * 绑定入口页面
 */
public class BindingCarActivity extends BaseActionBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindingCarActivity.class));
    }

    public void onClick(View view) {
        BindDeviceActivity.start(this, -1);
        // Finishing removes this entry page from the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_binding);
        BindingCarBinding carsBinding = DataBindingUtil.setContentView(this, R.layout.activity_binding_car);
        carsBinding.setActivity(this);
    }
}
