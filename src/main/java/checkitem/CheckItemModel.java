package checkitem;

import androidx.databinding.ObservableBoolean;

import appcontext.AppContextProvider;

/**
 * One choice of a list: a label (text or string resource), the value it stands for, and whether it
 * is checked.
 */
public class CheckItemModel<T> {
    private final CharSequence label;
    private final int labelRes;
    private final T value;
    public final ObservableBoolean checked;

    public CheckItemModel(int labelRes, T value, boolean checked) {
        this(null, labelRes, value, checked);
    }

    public CheckItemModel(CharSequence label, T value, boolean checked) {
        this(label, 0, value, checked);
    }

    private CheckItemModel(CharSequence label, int labelRes, T value, boolean checked) {
        this.label = label;
        this.labelRes = labelRes;
        this.value = value;
        this.checked = new ObservableBoolean(checked);
    }

    public CharSequence getTitle() {
        return label != null ? label : AppContextProvider.getContext().getText(labelRes);
    }

    public T getValue() {
        return value;
    }
}
