/*
 * Fragment that inflates the sleep mode layout, binds itself as its view model and, on click,
 * sends command A73 with the index of the checked radio button.
 */
package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.FragmentCmdMeiSleepModeBinding;

import base.BaseCommandFragment;

/**
 * Sleep mode page (MEI): its button sends A73 with the position of the checked mode.
 */
public class SleepModeMeiPage extends BaseCommandFragment {
    private FragmentCmdMeiSleepModeBinding binding;

    public void onClick(View view) {
        // The sent value is the checked view's position among all of the group's children, so
        // layout order defines the codes: the third child sends A73 with 2. With nothing checked
        // the id is -1, findViewById returns null and nothing is sent.
        View checked = binding.radioGroup.findViewById(binding.radioGroup.getCheckedRadioButtonId());
        if (checked != null) {
            getCommandSender().sendCommands("A73", String.valueOf(binding.radioGroup.indexOfChild(checked)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_sleep_mode, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
