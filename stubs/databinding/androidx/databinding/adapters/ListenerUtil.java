// Stand-in for androidx.databinding.adapters.ListenerUtil (data binding runtime, not on Maven Central).
package androidx.databinding.adapters;

import android.view.View;

/** Keeps one listener per view under a tag id, so that an adapter can find and drop the previous one. */
public class ListenerUtil {
    /** Stores listener under id and returns what was stored there before. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T old = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return old;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int listenerResourceId) {
        return (T) view.getTag(listenerResourceId);
    }
}
