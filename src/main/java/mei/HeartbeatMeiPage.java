/*
 * Fragment that inflates the heartbeat interval layout and binds itself through setSettingsModel.
 * The bound button's click sends command A11 with the trimmed interval text through the base
 * fragment's command sender.
 */
package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.SettingsFormBinding;

import base.BaseCommandFragment;

/**
 * The heartbeat packet interval (MEI) page: its button sends A11 with the entered value.
 */
public class HeartbeatMeiPage extends BaseCommandFragment {
    private SettingsFormBinding binding;

    public void onClick(View view) {
        // The text is trimmed but not checked, so an empty field sends A11 with an empty value.
        getCommandSender().sendCommands("A11", binding.inputField.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_heartbeat_packert, container, false);
        binding.setSettingsModel(this);
        return binding.getRoot();
    }
}
