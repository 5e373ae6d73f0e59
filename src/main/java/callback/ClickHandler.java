package callback;

import android.view.View;

/**
 * A binding's click listener: passes the click to the binding with the id of the view's
 * expression, so that one binding method serves all its click expressions.
 */
public final class ClickHandler implements View.OnClickListener {
    final Listener listener;
    final int sourceId;

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
