/*
 * Pairs a fragment with two int values, stored as startIndex and endIndex, plus an observable
 * checked flag. The three-argument constructor defaults checked to false.
 */
package app.cmddown;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

public class FragmentArgs {
    private int endIndex;
    private int startIndex;
    private Fragment fragment;

    public final ObservableBoolean checked;

    public FragmentArgs(Fragment fragment, int page, int title) {
        this(fragment, page, title, false);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public FragmentArgs(Fragment fragment, int page, int title, boolean checked) {
        this.fragment = fragment;
        this.startIndex = page;
        this.endIndex = title;
        this.checked = new ObservableBoolean(checked);
    }
}
