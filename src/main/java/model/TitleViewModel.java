package model;

import androidx.databinding.ObservableBoolean;

/**
 * A list row's model: the title it shows and whether its row is checked.
 */
public class TitleViewModel {
    public final ObservableBoolean checked = new ObservableBoolean(false);

    private final CharSequence title;

    public TitleViewModel(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
