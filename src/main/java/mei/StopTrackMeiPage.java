package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.InputFormBinding;

import base.BaseCommandFragment;

/**
 * Scheduled tracking while parked (MEI) page. Two tabs switch between the setting panel and the cancel panel (selected shows the
 * cancel one); the setting panel sends A15 with the entered values, the cancel panel sends A15,0.
 */
public class StopTrackMeiPage extends BaseCommandFragment {
    public final ObservableBoolean selected = new ObservableBoolean(false);
    private InputFormBinding binding;

    public void onClick(View view) {
        onTabClick(view, selected, binding.fourthButton, binding.firstButton,
                binding.thirdButton, () -> getCommandSender().sendCommands("A15", binding.inputEdit.getText().toString().trim()),
                binding.secondButton, () -> getCommandSender().sendCommands("A15", "0"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_stop_tracking, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
