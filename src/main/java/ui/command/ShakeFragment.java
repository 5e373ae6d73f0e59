/*
 * Turns the SENALM vibration alarm on or off. The on path sends the checked radio button's
 * position in the group, and the off path sends OFF. The two panel buttons only flip loading.
 */
package ui.command;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import base.BaseCommandFragment;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.RadioSettingBinding;

import app.util.LogUtil;

public class ShakeFragment extends BaseCommandFragment {
    public ObservableBoolean loading = new ObservableBoolean(false);
    private RadioSettingBinding binding;

    private void sendShakeOff() {
        getCommandSender().sendCommands("SENALM", "OFF");
    }

    private void sendShakeOn() {
        // The checked id is looked up in the whole activity, not the group, and a found view that
        // is not a child of the group also gives -1. With no check the result is -1 too. Positions
        // start at 0, so checking the third button sends SENALM,ON,2.
        int checkedIndex = binding.radioGroup.indexOfChild(getActivity().findViewById(binding.radioGroup.getCheckedRadioButtonId()));
        if (checkedIndex == -1) {
            // The prompt replaces the send, and nothing goes out.
            LogUtil.showToastRes(getContext(), R.string.select_one_ftp);
            return;
        }
        getCommandSender().sendCommands("SENALM", "ON", String.valueOf(checkedIndex));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_deletenum:
                loading.set(true);
                break;
            case R.id.bt_setting:
                loading.set(false);
                break;
            case R.id.bt_send_setting_code:
                sendShakeOn();
                break;
            case R.id.bt_send_delete_code:
                sendShakeOff();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_shake, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
