package com.fentevik.motorcycle.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.EditDeviceBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;
import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;

import app.util.ErrorMessages;
import app.util.RxErrorUtil;

/**
 * Edits the name, plate number and type of the device given as extra "device"; the confirm button
 * saves them through TgService.updateCar and closes the screen.
 */
public class EditDeviceActivity extends BaseActionBarActivity {
    private Device device;
    private DeviceTypeSelector deviceInfo;
    private EditDeviceBinding binding;
    private final ObservableBoolean processing = new ObservableBoolean(false);

    public static void start(Context context, Device device) {
        Intent intent = new Intent(context, EditDeviceActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    public void onClick(View view) {
        String name = binding.mNameEdit.getText().toString().trim();
        String plate = binding.mAddressEdit.getText().toString().trim();
        App.getComponent().getTgService()
                .updateCar(device.getCarId(), deviceInfo.getSelected().getName(), name, plate)
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyLoadingIndicator(processing))
                .subscribe(result -> onSaved(), ErrorMessages::reportAndShowError);
    }

    private void onSaved() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_info_title);
        device = getIntent().getParcelableExtra("device");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_edit_info);
        binding.setActivity(this);
        deviceInfo = new DeviceTypeSelector(device.getImgUrl());
        binding.setDeviceInfo(deviceInfo);
        binding.mNameEdit.setText(device.getName());
        binding.mAddressEdit.setText(device.getLicensePlate());
        new ProgressDialogBindingHelper(this, processing)
                .setLifecycleOwner(this)
                .setMessageRes(R.string.processing)
                .setCancelable(false);
    }
}
