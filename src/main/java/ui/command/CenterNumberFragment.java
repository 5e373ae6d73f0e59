/*
 * Sets or clears the device's center number. The setting button sends CENTER with A and the typed
 * number, and the delete button sends CENTER with D. The two panel buttons only toggle the loading
 * flag.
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

import com.fentevik.motorcycle.databinding.ButtonPanelBinding;

public class CenterNumberFragment extends BaseCommandFragment {
    private ButtonPanelBinding binding;
    /**
     * Set true by bt_deletenum and false by bt_setting; neither send path changes it.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_deletenum:
                loading.set(true);
                break;
            case R.id.bt_setting:
                loading.set(false);
                break;
            case R.id.bt_send_setting_code:
                // The number is only trimmed, with no format or range check, so an empty field
                // sends an empty third argument.
                getCommandSender().sendCommands("CENTER", "A", binding.searchInput.getText().toString().trim());
                break;
            case R.id.bt_send_delete_code:
                getCommandSender().sendCommands("CENTER", "D");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_center_num, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
