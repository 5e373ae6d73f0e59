/*
 * Fragment that inflates the cornering angle layout and binds itself as its view model. The bound
 * button's click sends command A13 with the trimmed angle text through the base fragment's command
 * sender.
 */
package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.DialogInputBinding;

import base.BaseCommandFragment;

/**
 * The cornering report angle (MEI) page: its button sends A13 with the entered value.
 */
public class RoundMeiPage extends BaseCommandFragment {
    private DialogInputBinding binding;

    public void onClick(View view) {
        // The text is trimmed but not checked, so an empty field sends A13 with an empty value.
        getCommandSender().sendCommands("A13", binding.mInputEdit.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_round, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
