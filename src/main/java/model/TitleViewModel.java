package model;

import androidx.databinding.ObservableBoolean;

/**
 * A list row's model: the title it shows and whether its row is checked; T is the value the row
 * stands for, kept by the subclass.
 */
public abstract class TitleViewModel<T> {
    public final ObservableBoolean checked;

    protected TitleViewModel(boolean checked) {
        this.checked = new ObservableBoolean(checked);
    }

    public abstract String getTitle();
}
