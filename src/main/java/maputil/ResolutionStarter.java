/*
 * Launches the user-facing resolution carried by a ResolvableApiException, from either a Fragment
 * or an Activity, so the result returns to the component that started it. The fragment path is
 * taken whenever a fragment is set. The activity is used only when the fragment is null, so one of
 * the two must be non-null.
 */
package maputil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;

public class ResolutionStarter {
    private ResolvableApiException exception;
    private Activity activity;
    private Fragment fragment;

    private ResolutionStarter(ResolvableApiException exception,
                              Activity activity,
                              Fragment fragment) {
        this.exception = exception;
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ResolutionStarter of(ResolvableApiException exception,
                                       Activity activity,
                                       Fragment fragment) {
        return new ResolutionStarter(exception, activity, fragment);
    }


    public void startResolution(int requestCode) throws IntentSender.SendIntentException {
        if (fragment != null) {
            // A null resolution means there is nothing to launch, and the call returns without
            // doing anything.
            PendingIntent pendingIntent = exception.getResolution();
            if (pendingIntent != null) {
                // Starting through the Fragment delivers the result to that fragment's
                // onActivityResult with requestCode, not to the host activity.
                fragment.startIntentSenderForResult(pendingIntent.getIntentSender(),
                        requestCode, null, 0, 0, 0, null);
            }
        } else {
            exception.startResolutionForResult(activity, requestCode);
        }
    }
}
