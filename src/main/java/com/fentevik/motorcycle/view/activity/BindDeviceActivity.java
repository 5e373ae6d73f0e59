/*
 * Lets the user bind a device by entering a name and a code, typed or scanned, plus a type chosen
 * in a DeviceTypeSelector, and sends them to the tracker service. The requestCode extra decides
 * what success does: zero or more sets RESULT_OK and closes, while the default -1 relaunches
 * MainActivity. While the request runs, the processing flag drives a progress dialog that cannot
 * be cancelled.
 */
package com.fentevik.motorcycle.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.databinding.BindDeviceBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;
import com.fentevik.motorcycle.ui.device.DeviceTypeSelector;
import com.fentevik.motorcycle.view.zxing.QrCodeActivity;

import app.util.ErrorMessages;
import app.util.RxErrorUtil;

/**
 * 绑定设备页面
 */
public class BindDeviceActivity extends BaseActionBarActivity {

    /**
     * Read from the extra in onCreate, -1 when absent; chooses the success path in onBindSuccess.
     */
    private int requestCode;
    private DeviceTypeSelector deviceInfo;
    /**
     * Shared by the request chain and the progress dialog helper created in onCreate.
     */
    private ObservableBoolean processing;
    private BindDeviceBinding binding;

    private void bindDevice(String deviceName, String type, String vid) {
        // The service takes the arguments in the order code, type, name; success goes to
        // onBindSuccess and any error to ErrorMessages.reportAndShowError.
        App.getComponent().getTgService().bindDevice(vid, type, deviceName)
                .compose(RxErrorUtil.delayHalfSecond())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.applyLoadingIndicator(processing)).subscribe(this::onBindSuccess, ErrorMessages::reportAndShowError);
    }

    // 绑定设备成功
    private void onBindSuccess(String carId) {
        // A caller that passed a non-negative code gets RESULT_OK; otherwise the main screen is
        // relaunched.
        if (requestCode >= 0) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            MainActivity.relaunchAfterLanguageChange(this);
        }
    }

    // 点击绑定按钮，提交绑定
    private void submitBinding() {
        String deviceType = deviceInfo.getSelected().getName();
        // Name and code are trimmed, so whitespace-only input counts as empty.
        String deviceName = binding.nameInput.getText().toString().trim();
        String vid = binding.codeInput.getText().toString().trim();

        // checking
        if (deviceName.equals("") || vid.equals("") || deviceType.equals("")) {
            // Any empty field stops the submit with a toast and no request is sent.
            Toast.makeText(this, getString(R.string.bind_device_not_disable), Toast.LENGTH_SHORT).show();
            return;
        }
        bindDevice(deviceName, deviceType, vid);
    }

    /**
     * @param requestCode 大于等于0且context为Activity时以startActivityForResult启动
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra("requestCode", requestCode);
        // Only an Activity can start for a result, so a non-negative code from another context
        // falls back to a plain start; the screen still reads that code and finishes with
        // RESULT_OK on success.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the one passed to QrCodeActivity below. The scanned text fills the code
        // field.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) { // 扫码后返回
            binding.codeInput.setText(data.getStringExtra("scanQrCamera"));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_binding_device:
                submitBinding();
                break;
            case R.id.qr_entrance:
                // Code 2 is the one checked in onActivityResult.
                QrCodeActivity.startForResult(this, 2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_binding);
        // -1 is used when the extra is missing, which selects the relaunch path on success.
        requestCode = getIntent().getIntExtra("requestCode", -1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_binding_data_car);
        binding.setActivity(this);
        deviceInfo = new DeviceTypeSelector("motor");
        binding.setViewModel(deviceInfo);
        processing = new ObservableBoolean(false);
        // The dialog follows processing and cannot be cancelled by the user.
        new ProgressDialogBindingHelper(this, processing)
                .setLifecycleOwner(this)
                .setMessageRes(R.string.processing)
                .setCancelable(false);
    }

}
