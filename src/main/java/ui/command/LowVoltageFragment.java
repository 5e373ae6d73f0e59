/*
 * Turns the BATALM low battery alarm on or off. The radio choice kept in selectedOption picks flag
 * 1 for rb_gprs_sms and 0 for any other id. The layout binds through setChoiceViewModel rather
 * than setViewModel.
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

import com.fentevik.motorcycle.databinding.ChoiceBinding;

public class LowVoltageFragment extends BaseCommandFragment {
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Created in onCreateView with rb_gprs_sms, so an untouched form sends BATALM,ON,1; before the
     * view exists it is null.
     */
    public ObservableInt selectedOption;
    private ChoiceBinding binding;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_deletenum:
                loading.set(true);
                break;
            case R.id.bt_setting:
                loading.set(false);
                break;
            // The braces give flag its own scope inside the switch.
            case R.id.bt_send_setting_code: {
                String flag = selectedOption.get() == R.id.rb_gprs_sms ? "1" : "0";
                getCommandSender().sendCommands("BATALM", "ON", flag);
                break;
            }
            case R.id.bt_send_delete_code:
                // The off command carries no flag.
                getCommandSender().sendCommands("BATALM", "OFF");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_low_voltage, container, false);
        binding.setChoiceViewModel(this);
        selectedOption = new ObservableInt(R.id.rb_gprs_sms);
        return binding.getRoot();
    }

}
