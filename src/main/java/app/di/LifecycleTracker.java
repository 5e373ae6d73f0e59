package app.di;

import android.app.Activity;
import android.os.Bundle;

import app.util2.AnalyticsTracker;

/**
 * Reports the attached screen to analytics each time it is shown again (refresh, from onResume).
 */
public class LifecycleTracker {
    private final AnalyticsTracker analytics;
    private String screen;

    public LifecycleTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void attach(Activity activity, boolean track) {
        screen = track ? activity.getClass().getSimpleName() : null;
    }

    public void refresh() {
        if (screen == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        analytics.logEvent("screen_view", bundle);
    }
}
