package mapwrapper;

import android.os.Bundle;

/**
 * The fragment lifecycle calls that a map or panorama view needs passed on to it.
 */
public interface FragmentDelegate {
    default void onCreate(Bundle savedInstanceState) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    default void onLowMemory() {
    }
}
