package app.listener;

import android.view.View;

/**
 * Called when the user taps the retry text of a failed load.
 */
public interface RetryClickListener {
    void onRetryClick(View view);
}
