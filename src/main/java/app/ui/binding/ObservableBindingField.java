package app.ui.binding;

import androidx.databinding.ObservableList;
import androidx.viewpager.widget.PagerAdapter;

import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;

/**
 * Refreshes a pager adapter on any change of the observable list it follows.
 */
public class ObservableBindingField<T> extends ObservableListCallbackBase<ObservableList<T>> {
    private final PagerAdapter adapter;

    public ObservableBindingField(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(ObservableList<T> sender) {
        adapter.notifyDataSetChanged();
    }
}
