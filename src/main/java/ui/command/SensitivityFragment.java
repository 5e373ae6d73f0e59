/*
 * Sets or clears the LEVEL sensitivity. onCreateView wraps a list of level choices built from a
 * string array in a ChoiceParam, and the setting button sends the selected choice's value.
 * levelAdapter is created after setViewModel, so it exists only once the view is built.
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

import com.fentevik.motorcycle.databinding.ButtonGroupBinding;

import cmdspec.ChoiceParam;
import checkitem.CheckItemModel;

import java.util.ArrayList;

public class SensitivityFragment extends BaseCommandFragment {
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ChoiceParam levelAdapter;
    private ButtonGroupBinding binding;

    /**
     * Builds one item per label, with its 1-based position as a string for the value, so three
     * labels give 1, 2 and 3; only the first starts checked. The array must hold at least one
     * label, or get(0) throws.
     */
    public ArrayList<CheckItemModel<String>> buildLevelList() {
        ArrayList<CheckItemModel<String>> result = new ArrayList<>();
        String[] levels = getResources().getStringArray(R.array.cmd_down_levels);
        for (int i = 0; i < levels.length; i++) {
            CheckItemModel<String> item = new CheckItemModel<>(levels[i], String.valueOf(i + 1), false);
            result.add(item);
        }
        result.get(0).checked.set(true);
        return result;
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
                // Sends whatever the adapter reports as selected, which starts as the first level.
                getCommandSender().sendCommands("LEVEL", levelAdapter.getSelected().getValue());
                break;
            case R.id.bt_send_delete_code:
                // Sends the name alone to clear the level.
                getCommandSender().sendCommands("LEVEL");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_sensitivity, container, false);
        binding.setViewModel(this);
        levelAdapter = new ChoiceParam(buildLevelList());
        return binding.getRoot();
    }

}
