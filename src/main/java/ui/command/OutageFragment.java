/*
 * Configures the POWERALM power-cut alarm. sendOutageOn checks two typed times, then takes the
 * checked radio button's position and sends POWERALM,ON with that position, run time and rest
 * time. The delete button sends POWERALM,OFF. The send path reads the radio group directly, not
 * selectedOption.
 */
package ui.command;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import base.BaseCommandFragment;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.FormBinding;

import app.cmddown.CmdStrings;
import app.util.LogUtil;

public class OutageFragment extends BaseCommandFragment {
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableInt selectedOption;
    private FormBinding binding;

    private void sendOutageOff() {
        getCommandSender().sendCommands("POWERALM", "OFF");
    }

    private void sendOutageOn() {
        // Run time comes from inputTwo and must pass 2 to 60, while rest time comes from inputOne
        // and must pass 1 to 3600, so the fields are sent in the opposite order to how they are
        // read.
        String runTime = binding.inputTwo.getText().toString().trim();
        String restTime = binding.inputOne.getText().toString().trim();
        if (!CmdStrings.isNumberInRange(runTime, 2, 60)
                || !CmdStrings.isNumberInRange(restTime, 1, 3600)) {
            LogUtil.showToastRes(getContext(), R.string.input_incorrect);
            return;
        }
        // The code sent is the checked button's position in optionGroup, not its id, so reordering
        // the layout's children changes what is sent. The view is looked up in the group, as the
        // displacement and low battery forms beside it use the same button ids.
        int checkedIndex = binding.radioGroup
                .indexOfChild(binding.radioGroup.findViewById(binding.radioGroup
                        .getCheckedRadioButtonId()));
        // With nothing checked the group reports View.NO_ID, findViewById finds no view and
        // indexOfChild returns -1, so the user is asked to pick one; the range check runs first,
        // so bad times are reported before a missing choice.
        if (checkedIndex == -1) {
            LogUtil.showToastRes(getContext(), R.string.select_one_ftp);
            return;
        }
        // For example, the second button with inputTwo 10 and inputOne 120 sends
        // POWERALM,ON,1,10,120.
        getCommandSender().sendCommands("POWERALM", "ON", String.valueOf(checkedIndex),
                runTime, restTime);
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
                sendOutageOn();
                break;
            case R.id.bt_send_delete_code:
                sendOutageOff();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_outage, container, false);
        binding.setViewModel(this);
        selectedOption = new ObservableInt(R.id.rb_gprs_sms_call);
        return binding.getRoot();
    }

}
