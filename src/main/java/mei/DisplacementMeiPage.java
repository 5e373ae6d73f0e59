/*
 * Fragment that inflates the towing alarm layout and binds itself as the layout's view model. When
 * the bound button is clicked, it sends command B08 with the trimmed input text through the base
 * fragment's command sender.
 */
package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.InputBinding;

import base.BaseCommandFragment;

/**
 * The towing (displacement) alarm (MEI) page: its button sends B08 with the entered value.
 */
public class DisplacementMeiPage extends BaseCommandFragment {
    private InputBinding binding;

    public void onClick(View view) {
        // The text is trimmed but not checked, so an empty field sends B08 with an empty value.
        getCommandSender().sendCommands("B08", binding.inputField.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_trailer, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
