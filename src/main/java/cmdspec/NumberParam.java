/*
 * A whole-number command parameter kept as a long in value, with NO_VALUE marking an empty or
 * unparsable field. parseValue and formatValue convert between field text and a number, and
 * parseValue marks the field while typing. getParamValue checks the same rule again when
 * CommandSpec.send asks, and its IllegalArgumentException becomes the send button's toast.
 */
package cmdspec;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.EditTextBinding;

/**
 * A whole number parameter within [min, max]. NO_VALUE stands for an empty field; an optional
 * parameter may be sent empty.
 */
public class NumberParam extends ParamSpec {
    /**
     * Long.MAX_VALUE doubles as the empty marker, so typing that number reads as an empty field.
     */
    public static final long NO_VALUE = Long.MAX_VALUE;

    private final long min;
    private final long max;
    private final boolean optional;
    public final ObservableLong value;

    public NumberParam(int order, int labelRes, long min, long max, long defaultValue) {
        this(order, labelRes, min, max, defaultValue, false);
    }

    public NumberParam(int order, int labelRes, long min, long max, long defaultValue, boolean optional) {
        super(order, labelRes);
        this.min = min;
        this.max = max;
        this.optional = optional;
        this.value = new ObservableLong(defaultValue);
    }

    private boolean inRange(long number) {
        return number >= min && number <= max;
    }

    /**
     * The typed text as a number (NO_VALUE when empty or not a number); marks the field when the
     * number is out of range.
     */
    public static long parseValue(EditText editText, NumberParam param, String text) {
        long number;
        try {
            // Blank text becomes NO_VALUE; trimming lets " 7 " parse as 7.
            number = text == null || text.trim().isEmpty() ? NO_VALUE : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            // Text that is not a whole number, or is too large for a long, also counts as empty.
            number = NO_VALUE;
        }
        // With min 1, max 60 and not optional, "75" and "" both set the error "1 - 60", while "30"
        // clears it.
        boolean valid = number == NO_VALUE ? param.optional : param.inRange(number);
        editText.setError(valid ? null : param.min + " - " + param.max);
        return number;
    }

    public static String formatValue(EditText editText, NumberParam param, long number) {
        // NO_VALUE shows as an empty field; any other number shows as its decimal digits.
        return number == NO_VALUE ? "" : String.valueOf(number);
    }

    @Override
    public String getParamValue() {
        long number = value.get();
        // An optional empty parameter still keeps its place among the words, as an empty string.
        if (number == NO_VALUE && optional) {
            return "";
        }
        // A required empty field or an out-of-range number throws here, before CommandSpec.send
        // hands any words to the sender.
        if (number == NO_VALUE || !inRange(number)) {
            throw new IllegalArgumentException();
        }
        return String.valueOf(number);
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        EditTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_cmd_int_param, parent, false);
        binding.setViewModel(this);
        return binding;
    }
}
