/*
 * Forwards create, resume, pause, destroy and save-state to the wrapped TextureMapView. onCreate
 * passes the view's own context because this view's onCreate takes a Context. The host must call
 * these in lifecycle order so that the map pauses and is released.
 */
package delegate;

import android.os.Bundle;

import com.baidu.mapapi.map.TextureMapView;

import mapwrapper.FragmentDelegate;

/**
 * Passes the fragment lifecycle on to a Baidu TextureMapView.
 */
public class BaiduTextureMapViewDelegate implements FragmentDelegate {
    private final TextureMapView view;

    public BaiduTextureMapViewDelegate(TextureMapView view) {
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
