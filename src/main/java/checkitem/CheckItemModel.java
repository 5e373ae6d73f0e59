package checkitem;

import model.TitleViewModel;

import appcontext.AppContextProvider;

/**
 * One choice of a list: a label (text or string resource), the value it stands for, and whether it
 * is checked.
 */
public class CheckItemModel<T> extends TitleViewModel<T> {
    private final CharSequence label;
    private final int labelRes;
    private final T value;

    public CheckItemModel(int labelRes, T value, boolean checked) {
        this(null, labelRes, value, checked);
    }

    public CheckItemModel(CharSequence label, T value, boolean checked) {
        this(label, 0, value, checked);
    }

    private CheckItemModel(CharSequence label, int labelRes, T value, boolean checked) {
        super(checked);
        this.label = label;
        this.labelRes = labelRes;
        this.value = value;
    }

    public String getTitle() {
        return label != null ? label.toString() : AppContextProvider.getContext().getString(labelRes);
    }

    public T getValue() {
        return value;
    }
}
