/*
 * Base class for location providers that holds the context, the listener, the started flag and a
 * one-shot stop flag shared by its subclasses. Activity results and attach calls go to
 * LocationProviderDefaults. Subclasses pass each fix to notifyLocation, which forwards it and may
 * then stop the provider.
 */
package cn.selrora.maplib.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.Fragment;

import provider.LocationProviderDefaults;

public abstract class AbstractLocationProvider implements LocationProvider {

    protected Context context;
    protected LocationListener listener;
    protected boolean started;
    protected boolean stopOnFirstFix = false;

    public AbstractLocationProvider(Context context, LocationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return LocationProviderDefaults.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void attach(boolean attach, Activity activity, Fragment parent) {
        LocationProviderDefaults.attach(this, attach, activity, parent);
    }

    /**
     * The listener gets the fix before stop() runs, so the first fix is still delivered. The flag
     * is cleared first, so later fixes after a restart keep updates running.
     */
    protected void notifyLocation(Location location) {
        listener.onLocationChanged(location);

        if (stopOnFirstFix) {
            stopOnFirstFix = false;
            stop();
        }
    }
}
