/*
 * Fragments where the user types a raw protocol command and submits it. forProtocol chooses the
 * subclass for a device protocol, and each subclass differs only in its hint text, except the MEI
 * variant which also checks the format. The fragment binds itself as the layout's view model, so
 * the layout reads the hint and inputText and calls onSubmit. A non-empty input is handed to the
 * command sender's sendCustomCommand, which picks the code and asks for confirmation.
 */
package app.cmddown;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.FragmentCmdCustomBinding;

import app.util.LogUtil;

import base.BaseCommandFragment;

/**
 * 协议指令的输入
 */
public abstract class CmdFragment extends BaseCommandFragment {
    /**
     * String resource id shown as the input hint through getHint.
     */
    private int hintRes;

    /**
     * Created in onCreate, so it is null until then; the binding and onSubmit depend on it
     * existing.
     */
    public ObservableField<String> inputText;

    public CmdFragment(@StringRes int hintText) {
        this.hintRes = hintText;
    }

    /**
     * Maps each supported protocol string to its fragment; any other value, including a case
     * mismatch such as "tg-m1", throws UnsupportedOperationException.
     */
    public static CmdFragment forProtocol(String protocol) {
        switch (protocol) {
            case "TG-M1":
                return new M1Fragment();
            case "TG-MEI":
                return new MeiFragment();
            case "TG-FIFO":
                return new FifoFragment();
            case "TG-BSJ808":
                return new Bsj808Fragment();
            default:
                throw new UnsupportedOperationException("不支持的protocol:" + protocol);
        }
    }

    public CharSequence getHint() {
        return getText(hintRes);
    }

    /**
     * Empty or null input shows a toast and sends nothing.
     */
    public void onSubmit(View v) {
        if (TextUtils.isEmpty(inputText.get())) {
            LogUtil.showToastRes(getContext(), R.string.iup_not_null);
            return;
        }
        getCommandSender().sendCustomCommand(inputText.get());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputText = new ObservableField<>("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentCmdCustomBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_cmd_custom, container, false);
        // Binding the fragment itself lets the layout reach inputText, getHint and onSubmit
        // directly.
        binding.setViewModel(this);
        return binding.getRoot();
    }

    public static class M1Fragment extends CmdFragment {
        public M1Fragment() {
            super(R.string.cmd_down_example_hint);
        }
    }

    public static class FifoFragment extends CmdFragment {
        public FifoFragment() {
            super(R.string.cmd_fifo_custom_et_hint);
        }
    }

    public static class Bsj808Fragment extends CmdFragment {
        public Bsj808Fragment() {
            super(R.string.cmd_down_example_hint_bsj);
        }
    }

    public static class MeiFragment extends CmdFragment {
        public MeiFragment() {
            super(R.string.cmd_mei_setting_et_hint);
        }

        /**
         * Adds a format check after the empty check: "B12" and "B12,3" pass, while "b12", "B1" or
         * "B12;3" show the format error toast and are not sent.
         */
        @Override
        public void onSubmit(View v) {
            if (TextUtils.isEmpty(inputText.get())) {
                LogUtil.showToastRes(getContext(), R.string.iup_not_null);
                return;
            }
            // Expected form: an upper-case letter, two digits, then optional comma-separated arguments
            if (!inputText.get().matches("^[A-Z]\\d{2}(,.*)?$")) {
                LogUtil.showToastRes(getContext(), R.string.setting_cmd_format_error);
                return;
            }
            getCommandSender().sendCustomCommand(inputText.get());
        }
    }
}
