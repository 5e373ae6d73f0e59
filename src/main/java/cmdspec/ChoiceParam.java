/*
 * A radio-group command parameter: its options carry checked flags, and the checked option's value
 * becomes the parameter value.
 */
package cmdspec;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import java.util.List;

import checkitem.CheckItemModel;

import com.fentevik.motorcycle.databinding.ViewModelBinding;

/**
 * A parameter picked from a radio group; it sends the value of the checked option.
 */
public class ChoiceParam extends ParamSpec {
    private final int orientation;
    /**
     * Kept as passed in, not copied, so the layout's changes to the checked flags show here.
     */
    public final List<CheckItemModel<String>> options;

    public ChoiceParam(List<CheckItemModel<String>> options) {
        // Order 0, label resource 0 and a vertical group.
        this(0, 0, LinearLayout.VERTICAL, options);
    }

    public ChoiceParam(int order, int labelRes, List<CheckItemModel<String>> options) {
        this(order, labelRes, LinearLayout.VERTICAL, options);
    }

    public ChoiceParam(int order, int labelRes, int orientation, List<CheckItemModel<String>> options) {
        super(order, labelRes);
        this.orientation = orientation;
        this.options = options;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isHorizontal() {
        // Any orientation other than LinearLayout.HORIZONTAL counts as vertical.
        return orientation == LinearLayout.HORIZONTAL;
    }

    /**
     * Scans in list order and returns the first checked option, or null when none is checked.
     */
    public CheckItemModel<String> getSelected() {
        for (CheckItemModel<String> option : options) {
            if (option.checked.get()) {
                return option;
            }
        }
        return null;
    }

    @Override
    public String getParamValue() {
        CheckItemModel<String> selected = getSelected();
        if (selected == null) {
            // Nothing checked gives no value to send, so this throws an IllegalArgumentException
            // without a message.
            throw new IllegalArgumentException();
        }
        return selected.getValue();
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        ViewModelBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_cmd_choice_param, parent, false);
        // The choice layout reads the options and the orientation from this object.
        binding.setViewModel(this);
        return binding;
    }
}
