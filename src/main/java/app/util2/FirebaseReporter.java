/*
 * Sends user properties and events to Firebase Analytics, looking up the analytics instance from
 * the stored context on each call.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The analytics tracker over Firebase Analytics.
 */
public class FirebaseReporter implements AnalyticsTracker {
    private final Context context;

    public FirebaseReporter(Context context) {
        this.context = context;
    }

    @Override
    public AnalyticsTracker withContext(Context context) {
        // Returns a new reporter for the other context; this one keeps its own.
        return new FirebaseReporter(context);
    }

    @Override
    public void setUserProperty(String name, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value);
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }
}
