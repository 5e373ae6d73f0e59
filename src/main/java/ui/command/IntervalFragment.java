/*
 * Sets or clears the TIMER command. sendInterval reads two times from the form and requires both
 * to pass the 5 to 18000 range check. It then sends them in the reverse order of the fields, and
 * the delete button sends TIMER with no values.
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

import com.fentevik.motorcycle.databinding.FragmentCmdIntervalBinding;

import app.cmddown.CmdStrings;
import app.util.LogUtil;

public class IntervalFragment extends BaseCommandFragment {
    /**
     * Changed only by the two panel buttons.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    private FragmentCmdIntervalBinding binding;

    private void sendInterval() {
        String runTime = binding.firstInput.getText().toString().trim();
        String restTime = binding.secondInput.getText().toString().trim();
        if (!CmdStrings.isNumberInRange(runTime, 5, 18000)
                || !CmdStrings.isNumberInRange(restTime, 5, 18000)) {
            // If either value fails, one toast is shown and nothing is sent.
            LogUtil.showToastRes(getContext(), R.string.input_incorrect);
            return;
        }
        // Rest time goes first: firstInput 60 and secondInput 300 send TIMER,300,60.
        getCommandSender().sendCommands("TIMER", restTime, runTime);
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
                sendInterval();
                break;
            case R.id.bt_send_delete_code:
                // Sends the bare command with no times.
                getCommandSender().sendCommands("TIMER");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_interval, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
