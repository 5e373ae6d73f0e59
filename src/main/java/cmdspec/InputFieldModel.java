/*
 * A free-text command parameter. Its typed text lives in value, and getParamValue returns it
 * trimmed when CommandSpec.send collects the words; the text binding gets this object as its view
 * model.
 */
package cmdspec;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.LayoutCmdTextParamBinding;

/**
 * A free text parameter; inputType is an android.text.InputType class (3 = phone, 2 = number).
 */
public class InputFieldModel extends ParamSpec {
    private final int inputType;
    public final ObservableField<String> value;

    public InputFieldModel(int order, int labelRes) {
        // An untouched field starts empty and sends an empty word, so this parameter never throws
        // IllegalArgumentException.
        this(order, labelRes, "", InputType.TYPE_CLASS_TEXT);
    }

    public InputFieldModel(int order, int labelRes, String defaultValue, int inputType) {
        super(order, labelRes);
        this.inputType = inputType;
        this.value = new ObservableField<>(defaultValue);
    }

    public int getInputType() {
        return inputType;
    }

    @Override
    public String getParamValue() {
        String text = value.get();
        // A null value sends an empty word, and surrounding spaces are cut, so "  12 " sends "12";
        // any text is accepted, unlike NumberParam.
        return text == null ? "" : text.trim();
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false because CommandSpec.createLayout adds the returned root to the
        // container itself; attaching here as well would give the view a parent before that
        // addView.
        LayoutCmdTextParamBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_cmd_text_param, parent, false);
        binding.setViewModel(this);
        return binding;
    }
}
