package items;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

/**
 * Rows of a settings list.
 */
public class ItemList {

    /**
     * A row with an on/off box and a detail entry (layout setting_alarm): the box and a row click
     * set checked, the detail entry is the subclass's.
     */
    public abstract static class ItemViewModel {
        public final ObservableBoolean checked = new ObservableBoolean(false);

        public void onCheckedChanged(boolean isChecked) {
            checked.set(isChecked);
        }

        public void onRowClick() {
            checked.set(!checked.get());
        }

        public abstract void onDetailClick(Context context);
    }
}
