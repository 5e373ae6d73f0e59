package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.EditFormBinding;

import base.BaseCommandFragment;

/**
 * Tracking by time interval (MEI) page. Two tabs switch between the setting panel and the cancel panel (enabled shows the
 * cancel one); the setting panel sends A12 with the entered values, the cancel panel sends A12,0.
 */
public class ConfigViewModel extends BaseCommandFragment {
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    private EditFormBinding binding;

    public void onClick(View view) {
        onTabClick(view, enabled, binding.firstButton, binding.fourthButton,
                binding.thirdButton, () -> getCommandSender().sendCommands("A12", binding.firstEditText.getText().toString().trim(), binding.secondEditText.getText().toString().trim()),
                binding.secondButton, () -> getCommandSender().sendCommands("A12", "0"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_timing_tracking, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
