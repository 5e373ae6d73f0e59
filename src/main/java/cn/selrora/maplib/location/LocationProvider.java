/*
 * Contract shared by location sources: start and stop updates, handle an activity result
 * (returning whether it was consumed), attach to a host activity and fragment, with two accuracy
 * levels and a listener for each new location.
 */
package cn.selrora.maplib.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import androidx.fragment.app.Fragment;

public interface LocationProvider {

    void start();

    void stop();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void attach(boolean attach, Activity activity, Fragment parent);

    enum Accuracy {
        HIGH, LOW
    }

    interface LocationListener {
        void onLocationChanged(Location loc);
    }

}
