package mei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.ItemActionBinding;

import base.BaseCommandFragment;

/**
 * Card type (MEI) page. Two tabs switch between the setting panel and the cancel panel (selected shows the
 * cancel one); the setting panel sends C91 with the entered values, the cancel panel sends C91,0.
 */
public class CardTypeMeiPage extends BaseCommandFragment {
    public final ObservableBoolean selected = new ObservableBoolean(false);
    private ItemActionBinding binding;

    public void onClick(View view) {
        onTabClick(view, selected, binding.btnFour, binding.btnOne,
                binding.btnThree, () -> getCommandSender().sendCommands("C91", binding.etInput.getText().toString().trim()),
                binding.btnTwo, () -> getCommandSender().sendCommands("C91", "0"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_mei_card_type, container, false);
        binding.setPresenter(this);
        return binding.getRoot();
    }
}
