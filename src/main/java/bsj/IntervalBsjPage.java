package bsj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.ButtonsTextBinding;

import base.BaseCommandFragment;

/**
 * GPS data interval (BSJ808) page. Two tabs switch between the setting panel and the cancel panel (enabled shows the
 * cancel one); the setting panel sends timer with the entered values, the cancel panel sends timer,0.
 */
public class IntervalBsjPage extends BaseCommandFragment {
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    private ButtonsTextBinding binding;

    public void onClick(View view) {
        onTabClick(view, enabled, binding.firstButton, binding.fourthButton,
                binding.thirdButton, () -> getCommandSender().sendCommands("timer", binding.editText.getText().toString().trim()),
                binding.secondButton, () -> getCommandSender().sendCommands("timer", "0"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_bsj808_interval, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
