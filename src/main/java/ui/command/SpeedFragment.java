/*
 * Configures the SPEED alarm. sendSpeed checks two typed values, takes the checked radio button's
 * position and sends SPEED,ON with both values and the position, while the delete button sends
 * SPEED,OFF. The layout binds through setPresenter.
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

import com.fentevik.motorcycle.databinding.RadioFormBinding;

import app.cmddown.CmdStrings;
import app.util.LogUtil;

public class SpeedFragment extends BaseCommandFragment {
    public ObservableBoolean loading = new ObservableBoolean(false);
    private RadioFormBinding binding;

    private void sendSpeed() {
        String firstInput = binding.etFirst.getText().toString().trim();
        String secondInput = binding.etSecond.getText().toString().trim();
        // The first value must pass 5 to 600 and the second 1 to 250; either failure shows a toast
        // and stops the send.
        if (!CmdStrings.isNumberInRange(firstInput, 5, 600)
                || !CmdStrings.isNumberInRange(secondInput, 1, 250)) {
            LogUtil.showToastFormatted(getContext(), R.string.input_incorrect, 0);
            return;
        }
        // The id is searched in the whole activity, and a match outside the group, or no check,
        // gives -1. Positions start at 0, so 30, 120 and the third button send SPEED,ON,30,120,2.
        int checkedIndex = binding.rgGroup.indexOfChild(getActivity().findViewById(binding.rgGroup.getCheckedRadioButtonId()));
        if (checkedIndex == -1) {
            LogUtil.showToastRes(getContext(), R.string.select_one_ftp);
            return;
        }
        getCommandSender().sendCommands("SPEED",
                "ON", firstInput, secondInput, String.valueOf(checkedIndex));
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
                sendSpeed();
                break;
            case R.id.bt_send_delete_code:
                getCommandSender().sendCommands("SPEED", "OFF");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_speed, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }
}
