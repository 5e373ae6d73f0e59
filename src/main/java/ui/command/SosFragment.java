/*
 * Manages SOS numbers. The setting button sends SOS,A with three typed numbers. The delete button
 * builds a raw SOS,D command listing the checked slots. Only that path builds its string by hand
 * and sends it through sendRawCommand.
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

import com.fentevik.motorcycle.databinding.FragmentCmdSosBinding;

import app.util.LogUtil;

public class SosFragment extends BaseCommandFragment {
    public ObservableBoolean loading = new ObservableBoolean(false);
    private FragmentCmdSosBinding binding;

    private void sendSosCall() {
        String result = collectSosNumbers();
        // Adds a leading comma only when slots were collected, so no checked box gives SOS,D# and
        // slots 1 and 3 give SOS,D,1,3#.
        result = result.equals("") ? result : "," + result;
        result = "SOS,D" + result + "#";
        getCommandSender().sendRawCommand(result);
    }

    // joins the indexes of the checked SOS slots with commas
    private String collectSosNumbers() {
        // Each box fills its own fixed slot, and unchecked slots stay empty and are skipped below.
        String[] sosArray = {"", "", ""};
        if (binding.firstCheckBox.isChecked()) {
            sosArray[0] = "1";
        }
        if (binding.secondCheckBox.isChecked()) {
            sosArray[1] = "2";
        }
        if (binding.thirdCheckBox.isChecked()) {
            sosArray[2] = "3";
        }
        String result = "";
        for (int i = 0; i < 3; i++) {
            if (!sosArray[i].equals("")) {
                // A non-empty result means an earlier slot was added, so a comma goes before this
                // one; the first hit is taken without a comma.
                if ( 0 != result.compareTo("")) {
                    result += ",";
                    result += sosArray[i];
                } else {
                    result = sosArray[i];
                }
            }
        }
        LogUtil.logTraceJoined(result);
        return result;
    }

    private void sendSosAdmins() {
        // Each field is only trimmed, so empty fields are still sent as empty arguments and the
        // three positions are kept.
        getCommandSender().sendCommands("SOS", "A",
                binding.firstEditText.getText().toString().trim(),
                binding.secondEditText.getText().toString().trim(),
                binding.thirdEditText.getText().toString().trim());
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
                sendSosAdmins();
                break;
            case R.id.bt_send_delete_code:
                // The delete button sends the slot deletion.
                sendSosCall();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_sos, container, false);
        binding.setFormViewModel(this);
        return binding.getRoot();
    }

}
