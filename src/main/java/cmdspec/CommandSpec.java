package cmdspec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.ListContainerBinding;
import com.fentevik.motorcycle.databinding.SimpleItemBinding;
import com.fentevik.motorcycle.databinding.TabScrollBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.cmddown.CmdDownViewModel;
import app.util.LogUtil;

/**
 * One command of a command page: its code, name, description and parameters. The page shows one
 * tab per command; the enabled one is the command its send button sends.
 */
public class CommandSpec {
    private final CmdDownViewModel sender;
    private final String code;
    private final int nameRes;
    private final int descriptionRes;
    private final ParamSpec[] params;
    public final ObservableBoolean enabled = new ObservableBoolean(false);

    public CommandSpec(CmdDownViewModel sender, String code, int nameRes, int descriptionRes, ParamSpec[] params) {
        this.sender = sender;
        this.code = code;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.params = params;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * The words sent: the code, then the parameters by their order. Subclasses may reshape them.
     */
    protected String[] transformParams(String[] params) {
        return params;
    }

    public void send() {
        List<ParamSpec> sorted = new ArrayList<>(Arrays.asList(params));
        sorted.sort(Comparator.comparingInt(ParamSpec::getOrder));
        String[] words = new String[sorted.size() + 1];
        words[0] = code;
        for (int i = 0; i < sorted.size(); i++) {
            words[i + 1] = sorted.get(i).getParamValue();
        }
        sender.sendCommands(transformParams(words));
    }

    /**
     * Sends the enabled command of the tabs; a parameter that is not valid is reported instead.
     */
    public static View.OnClickListener getActionClickListener(CommandSpec[] specs) {
        return view -> {
            for (CommandSpec spec : specs) {
                if (spec.enabled.get()) {
                    try {
                        spec.send();
                    } catch (IllegalArgumentException e) {
                        LogUtil.showToastRes(view.getContext(), R.string.input_incorrect);
                    }
                }
            }
        };
    }

    /**
     * The page of the given commands: a tab each, the enabled command's description and
     * parameters, and the send button. The first command starts enabled.
     */
    public static TabScrollBinding createLayout(ViewGroup container, boolean attachToParent, CommandSpec[] specs) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        TabScrollBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_cmd, container, attachToParent);
        binding.actionButton.setText(R.string.cmd_send);
        for (CommandSpec spec : specs) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(spec.nameRes));
            ListContainerBinding specBinding = DataBindingUtil.inflate(inflater, R.layout.layout_cmd_linear, binding.container, true);
            specBinding.setListPresenter(spec);
            SimpleItemBinding description = DataBindingUtil.inflate(inflater, R.layout.layout_cmd_description, specBinding.containerLayout, true);
            description.setViewModel(spec);
            for (ParamSpec param : spec.params) {
                specBinding.containerLayout.addView(param.createBinding(inflater, specBinding.containerLayout).getRoot());
            }
        }
        if (specs.length > 0) {
            specs[0].enabled.set(true);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                specs[tab.getPosition()].enabled.set(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                specs[tab.getPosition()].enabled.set(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.setTabItems(specs);
        return binding;
    }
}
