/*
 * Configures the MOVING displacement alarm. sendDisplacement checks the typed distance, turns the
 * checked radio id into a mode code and sends MOVING,ON with both, while the delete button sends
 * MOVING,OFF. selectedOption is created in onCreateView, so a send needs the view to exist first.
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

import com.fentevik.motorcycle.databinding.DeviceSettingBinding;

import app.cmddown.CmdStrings;
import app.util.LogUtil;
import app.util2.Assertions;
import app.util2.BiMap;

public class DisplacementFragment extends BaseCommandFragment {
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Holds the checked radio button's id, not its position; it starts at rb_sms.
     */
    public ObservableInt selectedOption;
    private DeviceSettingBinding binding;

    private void sendDisplacement() {
        String displacement = binding.displacementInput.getText().toString().trim();
        // Accepts only 100 to 1000.
        if (!CmdStrings.isNumberInRange(displacement, 100, 1000)) {
            // A bad value shows a toast and sends nothing.
            LogUtil.showToastRes(getContext(), R.string.input_incorrect);
            return;
        }
        // map the checked radio button to the alarm mode code
        String model = (String) BiMap.of(
                new Integer[]{R.id.rb_sms, R.id.rb_gprs_sms, R.id.rb_gprs_sms_call, R.id.rb_gprs_call},
                new String[]{"0", "1", "2", "3"}).getValue(selectedOption.get());
        // Ids are paired with codes by position, so rb_gprs_sms_call gives "2" and a displacement
        // of 300 sends MOVING,ON,300,2; an id outside the four gives null, which this check
        // rejects.
        Assertions.checkTrue(model != null);
        getCommandSender().sendCommands("MOVING",
                "ON", displacement, model);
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
                sendDisplacement();
                break;
            case R.id.bt_send_delete_code:
                // Turns the alarm off with no distance or mode.
                getCommandSender().sendCommands("MOVING", "OFF");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_displacement, container, false);
        binding.setViewModel(this);
        selectedOption = new ObservableInt(R.id.rb_sms);
        return binding.getRoot();
    }
}
