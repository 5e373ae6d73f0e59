/*
 * Forwards create, resume, pause, destroy and save-state to the wrapped MapView. onCreate passes
 * the view's own context because this MapView's onCreate takes a Context. The host must call these
 * in lifecycle order for the map to pause and release.
 */
package delegate;

import android.os.Bundle;

import com.baidu.mapapi.map.MapView;

import mapwrapper.FragmentDelegate;

/**
 * Passes the fragment lifecycle on to a Baidu MapView.
 */
public class BaiduMapViewDelegate implements FragmentDelegate {
    private final MapView view;

    public BaiduMapViewDelegate(MapView view) {
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        view.onCreate(view.getContext(), savedInstanceState);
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
    public void onDestroy() {
        view.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        view.onSaveInstanceState(outState);
    }
}
