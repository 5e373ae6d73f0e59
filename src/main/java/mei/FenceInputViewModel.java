/*
 * Fragment that inflates the speeding alarm layout and binds itself as its view model. The bound
 * button's click sends command B07 with the trimmed speed text through the base fragment's command
 * sender.
 */
package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.FenceInputBinding;

import base.BaseCommandFragment;

/**
 * The speeding alarm (MEI) page: its button sends B07 with the entered value (km/h).
 */
public class FenceInputViewModel extends BaseCommandFragment {
    private FenceInputBinding binding;

    public void onClick(View view) {
        // The text is trimmed but not checked, so an empty field sends B07 with an empty value.
        getCommandSender().sendCommands("B07", binding.editText.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_speed, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
