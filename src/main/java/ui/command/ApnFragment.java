/*
 * Screen for the ASETAPN command. The layout binds to this fragment, and a radio choice decides
 * whether ON or OFF is sent with the command. A second button sends the bare command, and the
 * inherited command sender does all sending.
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

import com.fentevik.motorcycle.databinding.SettingsFragmentBinding;

public class ApnFragment extends BaseCommandFragment {
    public ObservableBoolean enabled = new ObservableBoolean(false);
    private SettingsFragmentBinding mBinding;

    /**
     * The deletenum and setting buttons only switch the enabled flag, which the layout reads
     * through the view model.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_deletenum:
                enabled.set(true);
                break;
            case R.id.bt_setting:
                enabled.set(false);
                break;
            case R.id.bt_send_setting_code:
                // Any id other than rb_on sends OFF; the default set in onCreateView is rb_on, so
                // an untouched form sends ASETAPN,ON.
                String flag = selectedOption.get() == R.id.rb_on ? "ON" : "OFF";
                getCommandSender().sendCommands("ASETAPN", flag);
                break;
            case R.id.bt_send_delete_code:
                // Sends the command name alone, with no ON or OFF argument.
                getCommandSender().sendCommands("ASETAPN");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_apn, container, false);
        mBinding.setViewModel(this);
        // Assigned only here, after setViewModel, so the send button must not be handled before
        // the view exists or selectedOption is still null.
        selectedOption = new ObservableInt(R.id.rb_on);
        return mBinding.getRoot();
    }

    public ObservableInt selectedOption;
}
