package callback;

import android.widget.CompoundButton;

/** A binding's checked-change listener: passes the change to the binding with the expression's id. */
public final class CheckHandler implements CompoundButton.OnCheckedChangeListener {
    final CheckListener listener;
    final int sourceId;

    public CheckHandler(CheckListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.handleCheckedChange(sourceId, buttonView, isChecked);
    }

    public interface CheckListener {
        void handleCheckedChange(int sourceId, CompoundButton buttonView, boolean isChecked);
    }
}
