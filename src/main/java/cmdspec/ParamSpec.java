package cmdspec;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * One parameter of a command: its place among the command's parameters (order), its label, the
 * view it is entered in and the text it sends.
 */
public abstract class ParamSpec {
    private final int order;
    private final int labelRes;

    protected ParamSpec(int order, int labelRes) {
        this.order = order;
        this.labelRes = labelRes;
    }

    public int getOrder() {
        return order;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * The text sent for this parameter; throws IllegalArgumentException when the input is not valid.
     */
    public abstract String getParamValue();

    public abstract ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent);
}
