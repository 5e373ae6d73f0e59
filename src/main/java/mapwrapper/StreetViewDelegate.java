/*
 * Forwards every FragmentDelegate lifecycle call to the same-named method of a Google
 * StreetViewPanoramaView. The view needs all of these calls to work, including onCreate with the
 * saved state and onSaveInstanceState.
 */
package mapwrapper;

import android.os.Bundle;

import com.google.android.gms.maps.StreetViewPanoramaView;

/**
 * Passes the fragment lifecycle on to a Google StreetViewPanoramaView.
 */
public class StreetViewDelegate implements FragmentDelegate {
    private final StreetViewPanoramaView view;

    public StreetViewDelegate(StreetViewPanoramaView view) {
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Bundle passed here is the one the fragment received, so the panorama can restore
        // what onSaveInstanceState stored.
        view.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        view.onStart();
    }

    @Override
    public void onResume() {
        view.onResume();
    }

    @Override
    public void onPause() {
        view.onPause();
    }

    @Override
    public void onStop() {
        view.onStop();
    }

    @Override
    public void onDestroy() {
        view.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        view.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        view.onLowMemory();
    }
}
