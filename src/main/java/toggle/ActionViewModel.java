package toggle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.FragmentCmdControlBinding;

import base.BaseCommandFragment;

/**
 * A command page with two actions, switching an output on and off. Two tabs switch between the
 * "on" panel and the "off" panel (toggled shows the "off" one); each panel's button sends its action.
 */
public abstract class ActionViewModel extends BaseCommandFragment {
    public final ObservableBoolean toggled = new ObservableBoolean(false);
    private FragmentCmdControlBinding binding;

    protected abstract void relayOn();

    protected abstract void relayOff();

    public void onClick(View view) {
        onTabClick(view, toggled, binding.firstButton, binding.fourthButton,
                binding.thirdButton, this::relayOn,
                binding.secondButton, this::relayOff);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_control, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
